/*
 * Collects the server endpoints the app calls, grouped by the path segment after the API root:
 * user, Packgae, MeiLShi, KaXiang, yuyue, area and fileUpLoad. Most entries are complete addresses
 * used as they are, but GET_H5_ADDRESS and GET_SEARCH_MEIQUAN_LIST hold only the part after the
 * API root and must be appended to BaseUrl.BASE_API_ADDRESS. Some names share one address:
 * GET_STORELIST, GET_STORELIST_NEW and GET_STORELIST_SEARCH are identical, as are AddWXuser and
 * WEIXINREGIS. The class also holds lng and lat as shared, writable location state.
 */
package com.example.cloudcat.cloudcat.constant;

/**
 * describe： 我的模块的url
 */

public class UrlContant {

    // ------美圈部分--------
    //取消点赞
    public static final String CANCEL_THUMB_UP = "http://www.shop-host.example/ymmyapi/user/Canceldianzan";
    //评论美圈
    public static final String COMMENT_BEAUTIFUL_CIRCLE = "http://www.shop-host.example/ymmyapi/user/Putpl";
    //删除评论
    public static final String DELETE_COMMENT = "http://www.shop-host.example/ymmyapi/user/Deletepl";
    //删除我的美圈
    public static final String DELETE_MY_BEAUTIFUL_CIRCLE = "http://www.shop-host.example/ymmyapi/user/Deletemq";
    //美圈列表
    public static final String GET_BEAUTIFUL_CIRCLE_LIST = "http://www.shop-host.example/ymmyapi/user/GetMqList";
    //我的美圈列表
    public static final String GET_BEAUTIFUL_CIRCLE_LIST_MY = "http://www.shop-host.example/ymmyapi/user/GetMqList_My";
    //获取h5地址（相对路径）
    public static final String GET_H5_ADDRESS = "user/Gett_waddress";
    //搜索美圈列表（相对路径）
    public static final String GET_SEARCH_MEIQUAN_LIST = "user/GetMqList_like";
    //发布美圈
    public static final String PUT_BEAUTIFUL_CIRCLE = "http://www.shop-host.example/ymmyapi/user/PutMeiquan";
    //点赞
    public static final String THUMB_UP = "http://www.shop-host.example/ymmyapi/user/Putdianzan";

    /**
     * 经纬度
     */
    public static double lng;
    /**
     * Both coordinates are plain static doubles that start at 0.0, so a reader that runs before
     * any assignment gets 0.0, 0.0 rather than an empty value. There is no synchronization, so a
     * value written on one thread has no guaranteed visibility on another.
     */
    public static double lat;


    /**
     * From here down the fields are not final, so they are not compile-time constants and each
     * read returns the current value. Assigning any of them anywhere in the process redirects
     * every later request that reads that field.
     */
    public static String LOGIN = "http://www.shop-host.example/ymmyapi/user/GetLogin";
    //上传设备信息
    public static String UPLOAD_DEVICE_INFO = "http://www.shop-host.example/ymmyapi/user/UpdateLoginInfo";
    //验证码
    public static String GET_CODE = "http://www.shop-host.example/ymmyapi/user/GetRegisterSMSCode";
    //调取用户信息()
    public static String GetUserinfoForTel = "http://www.shop-host.example/ymmyapi/user/GetUserinfoForTel";
    //注册
    public static String REGIST = "http://www.shop-host.example/ymmyapi/user/AddUser";
    //微信登录
    public static String AddWXuser = "http://www.shop-host.example/ymmyapi/user/AddWXuser";
    //修改密码
    public static String UpdateUserPass = "http://www.shop-host.example/ymmyapi/user/UpdateUserPass";
    //修改手机号
    public static String updatePhone = "http://www.shop-host.example/ymmyapi/user/updatePhone";
    //修改头像
    public static String updateFaceimg = "http://www.shop-host.example/ymmyapi/user/updateFaceimg";
    //修改昵称
    public static String updateNickname = "http://www.shop-host.example/ymmyapi/user/updateNickname";
    //修改性别
    public static String updateSex = "http://www.shop-host.example/ymmyapi/user/updateSex";
    //修改生日
    public static String updateBirthday = "http://www.shop-host.example/ymmyapi/user/updateBirthday";
    //修改生日 new(新接口，阳历)
    public static String updateBirthday_New = "http://www.shop-host.example/ymmyapi/user/updateBirthday_New";

    //修改微信号
    public static String updateWxno = "http://www.shop-host.example/ymmyapi/user/updateWxno";
    //修改籣狐币
    public static String updateLHB = "http://www.shop-host.example/ymmyapi/user/updateLHB";

    //我
    public static String GetMy = "http://www.shop-host.example/ymmyapi/user/GetMy";
    //玥喵广告（充值类型）
    public static String GetBannerList = "http://www.shop-host.example/ymmyapi/user/GetBannerList";
    //玥喵商城（采购类型）
    public static String GetStoreBanner = "http://www.shop-host.example/ymmyapi/user/GetStoreBanner";
    //首页 导购界面
    public static String UpdateOrderState = "http://www.shop-host.example/ymmyapi/user/UpdateOrderState";
    //评价界面 首页选择美疗师
    public static String AddEvaluation = "http://www.shop-host.example/ymmyapi/user/AddEvaluation";
    // 门店列表
    public static String GET_STORELIST = "http://www.shop-host.example/ymmyapi/user/GetStoreList";
    //    门店列表
    public static String GET_STORELIST_NEW = "http://www.shop-host.example/ymmyapi/user/GetStoreList";
    //门店列表——搜索
    public static String GET_STORELIST_SEARCH = "http://www.shop-host.example/ymmyapi/user/GetStoreList";
    //美鹿师 （门店详情,门店地址）
    public static String GetStorInfo = "http://www.shop-host.example/ymmyapi/user/GetStorInfo";
    // 美鹿师列表 (&& 首页)
    public static String GetMLSList = "http://www.shop-host.example/ymmyapi/user/GetMLSList";
    //建议反馈
    public static String Addyjfk = "http://www.shop-host.example/ymmyapi/user/Addyjfk";
    //收藏(美鹿市 美穴)
    public static String GetMysc = "http://www.shop-host.example/ymmyapi/user/GetMysc";
    //选择送 货 地址（获取地址列表）
    public static String GetMyaddresslist = "http://www.shop-host.example/ymmyapi/user/GetMyaddresslist";
    //删除地址
    public static String DeleteForMyaddress = "http://www.shop-host.example/ymmyapi/user/DeleteForMyaddress";
    //设置默认地址
    public static String SetMyaddressdefault = "http://www.shop-host.example/ymmyapi/user/SetMyaddressdefault";
    //添加地址
    public static String AddMyAddress = "http://www.shop-host.example/ymmyapi/user/AddMyAddress";
    // 修改地址
    public static String updateMyAddress = "http://www.shop-host.example/ymmyapi/user/updateMyAddress";
    //首页获取地址
    public static String GetDefaultCXHD = "http://www.shop-host.example/ymmyapi/user/GetDefaultCXHD";

    //添加购物车
    public static String AddGouwuche = "http://www.shop-host.example/ymmyapi/user/AddGouwuche";
    //进入购物车界面时显示商品
    public static String GetMygwcList = "http://www.shop-host.example/ymmyapi/user/GetMygwcList";
    //购物车添加减法
    public static String GetMygwcjiajian = "http://www.shop-host.example/ymmyapi/user/GetMygwcjiajian";
    //购物车删除某一条信息
    public static String Deletegwcforid = "http://www.shop-host.example/ymmyapi/user/Deletegwcforid";
    //删除全部
    public static String DeleteALLgwcforuserid = "http://www.shop-host.example/ymmyapi/user/DeleteALLgwcforuserid";
    //进入结算界面
    public static String JieSuangwcforuserid = "http://www.shop-host.example/ymmyapi/user/JieSuangwcforuserid";
    //第一次右上方点击确定上传订单信息（当有默认地址时）
    public static String uploadOrder = "http://www.shop-host.example/ymmyapi/user/uploadOrder";
    //当没有默认地址的时候
    public static String uploadOrder_adsid = "http://www.shop-host.example/ymmyapi/user/uploadOrder_addid";
    //加减商品数量（订单）
    public static String jiajianorder = "http://www.shop-host.example/ymmyapi/user/jiajianorder";
    //建立购买e订单
    public static String lijigmcforuserid = "http://www.shop-host.example/ymmyapi/user/lijigmcforuserid";
    //购买记录
    public static String GetMyorderList = "http://www.shop-host.example/ymmyapi/user/GetMyorderList";
    //根据用户id购买商品（订单）
    public static String GetMyorderxh = "http://www.shop-host.example/ymmyapi/user/GetMyorderxh";
    //根据订单id获取详情
    public static String Getorderdetails = "http://www.shop-host.example/ymmyapi/user/Getorderdetails";
//    购买记录状态
    public static String GetMyorderSPInfo = "http://www.shop-host.example/ymmyapi/user/GetMyorderSPInfo";
    /**
     * A separate endpoint from GetMyorderSPInfo above; both remain available, and callers choose
     * the version by the field they read.
     */
    public static String GetMyorderSPInfo_New = "http://www.shop-host.example/ymmyapi/user/GetMyorderSPInfo_New";
    //购买记录-撤销
    public static String CancelOrder = "http://www.shop-host.example/ymmyapi/user/CancelOrder";
    //收藏的 删除
    public static String DeleteMyscyds = "http://www.shop-host.example/ymmyapi/user/DeleteMyscyds";
    //我的好友
    public static String GetMyfriend = "http://www.shop-host.example/ymmyapi/user/GetMyfriend";
    //我的好友new
    public static String GetMyfriend_New = "http://www.shop-host.example/ymmyapi/user/GetMyfriend_New";
    //更新备注
    public static String UpdateBeizhu = "http://www.shop-host.example/ymmyapi/user/UpdateBeizhu";
    /**
     * Pairs with UpdateBeizhu; the two differ only in the last path segment, so swapping the
     * fields sends the request to a different server action.
     */
    public static String AddBeizhu = "http://www.shop-host.example/ymmyapi/user/AddBeizhu";
    //获取LHB
    public static String GetMyjinbi = "http://www.shop-host.example/ymmyapi/user/GetMyjinbi";
    //    推荐码

    public static String GetMytctongji = "http://www.shop-host.example/ymmyapi/user/GetMytctongji";
    //    扫码消费状态改变
    public static String UpdateHXorderState = "http://www.shop-host.example/ymmyapi/user/UpdateHXorderState";
    //消费评价(苹果)
    public static String AddSpPingjia = "http://www.shop-host.example/ymmyapi/user/AddSpPingjia";
    //消费评价(安卓)
    public static String AddSpPingjia_android = "http://www.shop-host.example/ymmyapi/user/AddSpPingjia_android";
    //获取金币抵扣
    public static String GetJinbidikou = "http://www.shop-host.example/ymmyapi/user/GetJinbidikou";
    //自动消耗接口
    public static String UpdateHXorderState_forandroid = "http://www.shop-host.example/ymmyapi/user/UpdateHXorderState_forandroid";
    //自动消耗接口 (卡项)
    public static String UpdateKXHXorderState = "http://www.shop-host.example/ymmyapi/KaXiang/UpdateKXHXorderState";
    //自愿取消(扫码)
    public static String CancelHXKD = "http://www.shop-host.example/ymmyapi/MeiLShi/CancelXHKD";
    //    卡项取消
    public static String CancelKxXhKD = "http://www.shop-host.example/ymmyapi/KaXiang/CancelKXxhOrder";
    //修改微信用户信息
    public static String UpdateWXuserInfo= "http://www.shop-host.example/ymmyapi/user/UpdateWXuserInfo";
//    极光推送
    public static String SendXjPush = "http://www.shop-host.example/ymmyapi/user/SendXjPush";
//    state 1未购买 2已购买
    public static String GetIsgoumai = "http://www.shop-host.example/ymmyapi/user/GetIsgoumai";
//    积分兑换
    public static String lijigmcforuserid_duihuan = "http://www.shop-host.example/ymmyapi/user/lijigmcforuserid_duihuan";
    /**
     * Lives under the user path, like the redemption order endpoint just above it.
     */
    public static String UpdatedikouorderState = "http://www.shop-host.example/ymmyapi/user/UpdatedikouorderState";
//    获取签到码的二维码
    public static String GetMyBarCode = "http://www.shop-host.example/ymmyapi/user/GetMyBarCode";
    /**
     * GetQdUserList and qiandao below sit under the user path next to GetMyBarCode and are
     * separate endpoints.
     */
    public static String GetQdUserList = "http://www.shop-host.example/ymmyapi/user/GetQdUserList";
    public static String qiandao = "http://www.shop-host.example/ymmyapi/user/qiandao";
        /**
         * Under the user path like the fields above, despite the deeper indentation.
         */
        public static String pjservices = "http://www.shop-host.example/ymmyapi/user/pjservices";


    // ------包部分--------
    //我的评价
    public static String MyPJURL = "http://www.shop-host.example/ymmyapi/Packgae/GetMyPj";

    /**
     * 注册微信
     */
    public static String WEIXINREGIS = "http://www.shop-host.example/ymmyapi/user/AddWXuser";
    //项目列表

    public static String GET_YMXM = "http://www.shop-host.example/ymmyapi/Packgae/GetPackageList";

    /**
     * The list endpoints around here each point at a different last path segment, unlike the
     * repeated store-list addresses earlier in this class.
     */
    public static String GET_YMXM_NEW = "http://www.shop-host.example/ymmyapi/Packgae/GetPackageList_new";

    //项目列表new
    public static String GET_YMXM_NEW_GROUP = "http://www.shop-host.example/ymmyapi/Packgae/GetPackageList_new_group";

    //项目列表new(获取品类列表新接口)
    public static String GET_YMXM_NEW_GROUP_PACKAGENAME = "http://www.shop-host.example/ymmyapi/Packgae/GetPackageList_new_group_packegesname";

    //项目详情--DETAIL
    public static String GetPackageDetail = "http://www.shop-host.example/ymmyapi/Packgae/GetPackageDetail";

    //项目详情new(广告分区)
    public static String GETPACKAGELIST_NEW_GROUP_PARIID = "http://www.shop-host.example/ymmyapi/Packgae/GetPackageList_new_group_pariid";
    //    优惠 ---MALL
    public static String GetCXHDList = "http://www.shop-host.example/ymmyapi/Packgae/GetCXHDList";
    //优惠详情-----DETAIL
    public static String GetCXHDDetail = "http://www.shop-host.example/ymmyapi/Packgae/GetCXHDDetail";
    //    公告列表
    public static String GetNoticeList = "http://www.shop-host.example/ymmyapi/Packgae/GetNoticeList";
    //公告详情
    public static String Getgonggaoinfo = "http://www.shop-host.example/ymmyapi/Packgae/Getgonggaoinfo";
//    获取品类

    public static String GetPtypeList = "http://www.shop-host.example/ymmyapi/Packgae/GetPtypeList";

//    根据品类获取产品列表
    public static String GetPeoductListByPtype = "http://www.shop-host.example/ymmyapi/Packgae/GetPeoductListByPtype";
//    根据品类获取产品列表(NEW)

    public static String GetPeoductListByPtype_NEW = "http://www.shop-host.example/ymmyapi/Packgae/GetPeoductListByPtype_New";

//    获取产品详情(各个)

    public static String GetPeoductDetailInfo = "http://www.shop-host.example/ymmyapi/Packgae/GetPeoductDetailInfo";

//--------玥喵项目检索----其实包后台一样)
    //添加玥喵项目收藏

    public static String AddSCMySp = "http://www.shop-host.example/ymmyapi/Packgae/AddSCMySp";

//    取消项目收藏
    public static String CancelSCMySP = "http://www.shop-host.example/ymmyapi/Packgae/CancelSCMySP";

//    公告详情

    public static String Getgonggao = "http://www.shop-host.example/ymmyapi/Packgae/Getgonggao";
    //        获取包首页通知领
    public static String GetShouyetongzhi = "http://www.shop-host.example/ymmyapi/Packgae/GetShouyetongzhi";
    //   通知列表
    public static String Gettzliebiaolist = "http://www.shop-host.example/ymmyapi/Packgae/Gettzliebiaolist";
    //判断用户是否打卡了
    public static String GetDaka = "http://www.shop-host.example/ymmyapi/user/isdakai";

    //未读消息 改变已读,未读状态
    public static String NOTICE_READ_STATE = "http://www.shop-host.example/ymmyapi/Packgae/UpdateReadState";
    //获取消息小红点计数(先在home fragment接口上)
    public static String GET_RED_DOT_COUNT = "http://www.shop-host.example/ymmyapi/Packgae/getNtypeOneCount";
    //获取个人中心消息小红点计数(个人中心)
    public static String GET_RED_DOT_COUNT_INSIDE = "http://www.shop-host.example/ymmyapi/Packgae/getNtypeCount";

//------------生活云包接地址---------|
    public static String GetProvince = "http://www.shop-host.example/ymmyapi/area/GetProvince";

    /**
     * Sits under the area path with GetProvince and GetCountryByCityName; the three differ only in
     * the last path segment.
     */
    public static String GetCityByProvinceName = "http://www.shop-host.example/ymmyapi/area/GetCityByProvinceName";


    /**
     * The last of the three area endpoints; like the others it is mutable, so reassigning it
     * affects only this lookup.
     */
    public static String GetCountryByCityName = "http://www.shop-host.example/ymmyapi/area/GetCountryByCityName";

    //    预约
    public static String AddYuyue = "http://www.shop-host.example/ymmyapi/yuyue/AddYuyue";

    //获取时间

    public static String GetYYTime = "http://www.shop-host.example/ymmyapi/yuyue/GetYYTime";

    //获取美呗门店列表(服务项目)
    public static String GetPackageDataByuserid_new = "http://www.shop-host.example/ymmyapi/yuyue/GetPackageDataByuserid_new";

    //获取美呗门店列表(门店列表)
    public static String GetPackageListByMdid = "http://www.shop-host.example/ymmyapi/yuyue/GetPackageListByMdid";

//    预约
    public static String Addyuyuetime = "http://www.shop-host.example/ymmyapi/yuyue/Addyuyuetime";
//------------美呗---------
    public static String GetMLSInfo = "http://www.shop-host.example/ymmyapi/MeiLShi/GetMLSInfo";


//    签到
    public static String AddKaoQin = "http://www.shop-host.example/ymmyapi/MeiLShi/AddKaoQin";

    //    获取考勤记录
    public static String GetAttendancerecord = "http://www.shop-host.example/ymmyapi/MeiLShi/GetAttendancerecord";
//       体现订单信息
    public static String AddCashorder = "http://www.shop-host.example/ymmyapi/MeiLShi/AddCashorder";
    //    获取美鹿师工资
    public static String GetUserEXT = "http://www.shop-host.example/ymmyapi/MeiLShi/GetUserEXT";
//    获美鹿市体现信息

    public static String GetUserEXTBytype = "http://www.shop-host.example/ymmyapi/MeiLShi/GetUserEXTBytype";
//根据手机号查询用户返点

    public static String SerachUserEXT = "http://www.shop-host.example/ymmyapi/MeiLShi/SerachUserEXT";

//    消费记录及扫码
    public static String GetConsumptionorderData = "http://www.shop-host.example/ymmyapi/MeiLShi/GetConsumptionorderData";
//   牌卡会员消耗接口
    public static String UpdateXHorder= "http://www.shop-host.example/ymmyapi/MeiLShi/UpdateXHorder";

//    获取牌卡信息
    public static String GetXHOrderInfoData = "http://www.shop-host.example/ymmyapi/MeiLShi/GetXHOrderInfoData";
//    美呗留言
    public static String Addhlnote = "http://www.shop-host.example/ymmyapi/MeiLShi/Addhlnote";
//   获取历史购买
    public static String GetYmmxList = "http://www.shop-host.example/ymmyapi/MeiLShi/GetYmmxList";

//   获取历史消费明细
    public static String GetYmmxListinfo = "http://www.shop-host.example/ymmyapi/MeiLShi/GetYmmxListinfo";

//    美生市添加收藏
    public static String AddSCMyMw = "http://www.shop-host.example/ymmyapi/MeiLShi/AddSCMyMw";
  //    美生市取消收藏

    public static String CancelSCMyMw = "http://www.shop-host.example/ymmyapi/MeiLShi/CancelSCMyMw";
//    美鹿市查看个人信息返点

    public static String GetCashorderModel_user = "http://www.shop-host.example/ymmyapi/MeiLShi/GetCashorderModel_User";
    /**
     * 文件上传
     */
    public static String fileUpLoad = "http://www.shop-host.example/ymmyapi/fileUpLoad/fileUpLoad";
}

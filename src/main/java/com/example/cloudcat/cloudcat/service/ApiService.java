/*
 * Declares the Retrofit contract for the app's whole HTTP backend, so each method describes a
 * single request and Retrofit turns it into a call that returns an RxJava 1 Observable. Requests
 * take four shapes: GET with @Query values appended to the URL, GET with @Path segments,
 * form-encoded POST with @Field values, and JSON POST whose @Body bean is serialized by the
 * Retrofit instance's converter under an explicit UTF-8 Content-Type header. The interface holds
 * no state and no method calls another, so any ordering between calls lives in the callers. Every
 * relative path resolves against the one base URL the Retrofit instance is built with, so a path
 * such as oauth2/access_token only works against a base URL that serves it.
 */
package com.example.cloudcat.cloudcat.service;

import com.example.cloudcat.cloudcat.act.jpush.bean.GetKxXhOrderInfoResBean;
import com.example.cloudcat.cloudcat.base.bean.BaseNomalResBean;
import com.example.cloudcat.cloudcat.entity.BeautifulCircleEntity;
import com.example.cloudcat.cloudcat.entity.BeautifulFragmentBeans;
import com.example.cloudcat.cloudcat.entity.CommentActivityBeans;
import com.example.cloudcat.cloudcat.entity.ConfirmOrderBeans;
import com.example.cloudcat.cloudcat.entity.GetBannerGuidResBean;
import com.example.cloudcat.cloudcat.entity.GetCodeEntity;
import com.example.cloudcat.cloudcat.entity.GetJinBiDikouResBean;
import com.example.cloudcat.cloudcat.entity.GetMyAddressListResBean;
import com.example.cloudcat.cloudcat.entity.GoldRequestBeans;
import com.example.cloudcat.cloudcat.entity.GoldResponseBeans;
import com.example.cloudcat.cloudcat.entity.MyCollectDeleteBeans;
import com.example.cloudcat.cloudcat.entity.MyCollectDelteRequestBeans;
import com.example.cloudcat.cloudcat.entity.NormalDoubleResBean;
import com.example.cloudcat.cloudcat.entity.NormalObjectResBean;
import com.example.cloudcat.cloudcat.entity.NormalResponseBean;
import com.example.cloudcat.cloudcat.entity.NotifyListBeans;
import com.example.cloudcat.cloudcat.entity.PopupTimeBeans;
import com.example.cloudcat.cloudcat.entity.RegistEntity;
import com.example.cloudcat.cloudcat.entity.TuiSongCashPopupBeans;
import com.example.cloudcat.cloudcat.entity.YuYueRequestBean;
import com.example.cloudcat.cloudcat.entity.cashjinbi.EndJieSuanReqBean;
import com.example.cloudcat.cloudcat.entity.cashjinbi.EndJieSuanResBean;
import com.example.cloudcat.cloudcat.entity.cashjinbi.EndJieSuanYHQReqBean;
import com.example.cloudcat.cloudcat.entity.cashjinbi.EndJieSuanYHQVipReqBean;
import com.example.cloudcat.cloudcat.entity.duihuan.GetDuiHuanCodeInfoResBean;
import com.example.cloudcat.cloudcat.entity.pintuan.AddPGroupResBean;
import com.example.cloudcat.cloudcat.entity.pintuan.GetMyPGroupListResBean;
import com.example.cloudcat.cloudcat.entity.pintuan.GetProTcListResBean;
import com.example.cloudcat.cloudcat.entity.pintuan.MyCanYuPtListResBean;
import com.example.cloudcat.cloudcat.entity.pintuan.PinTuanListResBean;
import com.example.cloudcat.cloudcat.entity.pintuan.PintuanListDetailResBean;
import com.example.cloudcat.cloudcat.entity.punch.GetQdRiQiResBean;
import com.example.cloudcat.cloudcat.entity.skin.GetSkinAddressResBean;
import com.example.cloudcat.cloudcat.entity.update.GetUpdateAppResponseBean;
import com.example.cloudcat.cloudcat.frag.modifycart.bean.GetMyGwcListResBean;
import com.example.cloudcat.cloudcat.frag.modifycart.bean.GwcJiaJianReqBean;
import com.example.cloudcat.cloudcat.frag.modifycart.bean.GwcJiaJianResBean;
import com.example.cloudcat.cloudcat.frag.modifyhd.bean.GetActionHdResBean;
import com.example.cloudcat.cloudcat.frag.modifyhome.bean.GetHomeRqspResBean;
import com.example.cloudcat.cloudcat.frag.modifyhome.bean.GetHomeZxxmResBean;
import com.example.cloudcat.cloudcat.frag.modifyhome.bean.GetNewMainResBean;
import com.example.cloudcat.cloudcat.frag.modifyhome.bean.HomePopResBean;
import com.example.cloudcat.cloudcat.frag.modifystore.bean.GetNewProMenuResBean;
import com.example.cloudcat.cloudcat.frag.modifystore.bean.GetProductListByPTypeNewResBean;
import com.example.cloudcat.cloudcat.frag.modifystore.bean.GetPtypeListResBean;
import com.example.cloudcat.cloudcat.ui.buypacket.bean.AddCashorder_yhqResBean;
import com.example.cloudcat.cloudcat.ui.buypacket.bean.OneKeyCashReceiptRequestBean;
import com.example.cloudcat.cloudcat.ui.buypacket.bean.OneKeyCashReceiptResponseBean;
import com.example.cloudcat.cloudcat.ui.buypacket.bean.OneKeyCashReceiptYHQReqBean;
import com.example.cloudcat.cloudcat.ui.buypacket.bean.OneKeyCashReceiptYHQVipReqBean;
import com.example.cloudcat.cloudcat.ui.buypacket.bean.ScalProductPrice_VipResBean;
import com.example.cloudcat.cloudcat.ui.cloudpackage.bean.GetpackageTypeResBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.GetConponTipsReqBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.GetConponTipsResBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.GetMyRedResBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.GetYhqTipResBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.UploadOrderAddidNewReqBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.UploadOrderAddidNewYHQRedReqBean;
import com.example.cloudcat.cloudcat.ui.confirmOrderNew.bean.UploadOrderAddidNewYHQReqBean;
import com.example.cloudcat.cloudcat.ui.daojimoney.beans.AddDownOrderResBean;
import com.example.cloudcat.cloudcat.ui.daojimoney.beans.GetDjDownResBean;
import com.example.cloudcat.cloudcat.ui.daojimoney.beans.GetDownMoneyResBean;
import com.example.cloudcat.cloudcat.ui.dashang.beans.AddPackageARewardReqBean;
import com.example.cloudcat.cloudcat.ui.dashang.beans.AddPackageARewardResBean;
import com.example.cloudcat.cloudcat.ui.dashang.beans.GetPackageARewardListResBean;
import com.example.cloudcat.cloudcat.ui.guanggaowei.bean.GuangGaoweiResBean;
import com.example.cloudcat.cloudcat.ui.home_act_c_type4.bean.GgwDetailListResBean;
import com.example.cloudcat.cloudcat.ui.jianshen.beans.GetSchExeListResBean;
import com.example.cloudcat.cloudcat.ui.jianshen.beans.GetSchexeDetailsQuestResBean;
import com.example.cloudcat.cloudcat.ui.jianshen.beans.GetSchexeDetailsResBean;
import com.example.cloudcat.cloudcat.ui.kanjia.bean.AddKjProResBean;
import com.example.cloudcat.cloudcat.ui.kanjia.bean.GetMyCanyuKanJiaDetailResBean;
import com.example.cloudcat.cloudcat.ui.kanjia.bean.GetMyCanyuKanJiaListResBean;
import com.example.cloudcat.cloudcat.ui.kanjia.bean.KanJiaListResBean;
import com.example.cloudcat.cloudcat.ui.kaxiang.beans.CreateKxOrderResBean;
import com.example.cloudcat.cloudcat.ui.kaxiang.beans.CreateKxOrderYhqResBean;
import com.example.cloudcat.cloudcat.ui.kaxiang.beans.GetKxDetailsResBean;
import com.example.cloudcat.cloudcat.ui.kaxiang.beans.KaXiangDetailResBean;
import com.example.cloudcat.cloudcat.ui.kaxiang.beans.KaXiangListResBean;
import com.example.cloudcat.cloudcat.ui.lottery.bean.GetLotteryAddressResBean;
import com.example.cloudcat.cloudcat.ui.lottery.bean.GetUserIsLotteryResBean;
import com.example.cloudcat.cloudcat.ui.miaosha.bean.SecMillConfirmResBean;
import com.example.cloudcat.cloudcat.ui.miaosha.bean.SecMillDetailResBean;
import com.example.cloudcat.cloudcat.ui.miaosha.bean.SecMillOrderDetailResBean;
import com.example.cloudcat.cloudcat.ui.miaosha.bean.SecMillOrderListResBean;
import com.example.cloudcat.cloudcat.ui.miaosha.bean.SecMillOrderUseResBean;
import com.example.cloudcat.cloudcat.ui.miaosha.bean.SecMillReqBean;
import com.example.cloudcat.cloudcat.ui.modifymd.bean.UserStoCanModResBean;
import com.example.cloudcat.cloudcat.ui.modifymd.bean.UserStoModResBean;
import com.example.cloudcat.cloudcat.ui.myorder.beans.GetKxCashOrderInfoResBean;
import com.example.cloudcat.cloudcat.ui.myorder.beans.GetKxOrderListResBean;
import com.example.cloudcat.cloudcat.ui.myorder.beans.GetMyOrderSpInfoNewRedResBean;
import com.example.cloudcat.cloudcat.ui.myorder.beans.OrderShareResBean;
import com.example.cloudcat.cloudcat.ui.pay.PayOfAlipayResBean;
import com.example.cloudcat.cloudcat.ui.pay.PayOfWxResBean;
import com.example.cloudcat.cloudcat.ui.propinjia.bean.SpPinJiaReqBean;
import com.example.cloudcat.cloudcat.ui.propinjia.bean.UpLoadResBean;
import com.example.cloudcat.cloudcat.ui.vip.bean.CreateMcardeorderReqBean;
import com.example.cloudcat.cloudcat.ui.vip.bean.CreateMcardeorderResBean;
import com.example.cloudcat.cloudcat.ui.vip.bean.GetMemCardResBean;
import com.example.cloudcat.cloudcat.ui.vip.bean.GetRedPackageListResBean;
import com.example.cloudcat.cloudcat.ui.vote.bean.GetShangPin520ResBean;
import com.example.cloudcat.cloudcat.ui.vote.bean.VoteMlsShowResBean;
import com.example.cloudcat.cloudcat.wxapi.wxbean.Access_tokenResBean;
import com.example.cloudcat.cloudcat.wxapi.wxbean.UserInfoResBean;
import com.google.gson.JsonObject;

import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

import rx.Observable;

/**
全部API
 */

public interface ApiService {


    /**************************登录注册相关*************************/
    /*
     * 通过电话号码获取用户信息
     */
    //登录
    @GET("user/GetUserinfoForTel?")
    Observable<RegistEntity> getUserinfoForTel(
            @Query("telphone") String telphone);

    /*
     * 注册
     */
    //获取注册验证码
    @GET("user/GetRegisterSMSCode?")
    Observable<GetCodeEntity> getRegisterSmsCode(@Query("telphone") String telphone,
                                                 @Query("type") int type);

    //注册
    @FormUrlEncoded
    @POST("user/AddWXuser")
    Observable<RegistEntity> addWxUser(@Field("faceimg") String faceimg,
                                       @Field("nickname") String nickname,
                                       @Field("openid") String openid,
                                       @Field("sex") int sex,
                                       @Field("littleimg") String littleimg,
                                       @Field("unionid") String unionid,
                                       @Field("telephone") String telephone,
                                       @Field("password") String password,
                                       @Field("mdid") String mdid

    );


    /**************************微信相关*************************/
    //获取 access_token
    @GET("oauth2/access_token?")
    Observable<Access_tokenResBean> access_token(@Query("appid") String appid,
                                                 @Query("secret") String secret,
                                                 @Query("code") String code,
                                                 @Query("grant_type") String grant_type);

    //获取用户信息
    @GET("userinfo?")
    Observable<UserInfoResBean> userinfo(@Query("access_token") String access_token,
                                         @Query("openid") String openid);


    /*******************************推送*****************************/
    @FormUrlEncoded
    @POST("user/updateWxopendid")
    Observable<NormalResponseBean> updateWxOpenId(
            @Field("opendid") String opendid,
            @Field("wechatrealname") String wechatRealName,
            @Field("userid") String user_id);


    /**
     * 上传图片
     *
     * @param params
     * @return
     */
    @Multipart
    @POST("fileUpLoad/fileUpLoad")
    Observable<UpLoadResBean> fileUpLoad(@PartMap Map<String, RequestBody> params);

    /**
     * 评论
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("user/AddSpPingjia")
    Observable<MyCollectDeleteBeans> AddSpPingjia(@Body CommentActivityBeans commentActivityBeans);

    //获取首页推送列表
    @GET("Packgae/GetShouyetongzhi?")
    Observable<NotifyListBeans> getShouyetongzhi(@Query("userid") String user_id, @Query("type") int type);

    //删除我的收藏
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("user/DeleteMyscyds")
    Observable<MyCollectDeleteBeans> deleteMyscyds(@Body MyCollectDelteRequestBeans myCollectDelteRequestBeans);


    /**
     * banner点击
     */
    @GET("user/BannerClick?")
    Observable<NormalResponseBean> bannerClick(@Query("ids") int ids,
                                               @Query("userid") int userid);

    /*
     *我的地址相关
     */
    //获取我的地址列表
    @GET("user/GetMyaddresslist/{userid}")
    Observable<GetMyAddressListResBean> getMyAddressList(@Path("userid") String userid);

    //获取我的地址信息
    @GET("user/GetMyaddressinfo?")
    Observable<GetMyAddressListResBean> getMyAddreInfo(@Query("aid") int aid);

    //设置默认地址
    @GET("user/SetMyaddressdefault/{aid}/{userid}")
    Observable<NormalResponseBean> setMyDefaultAddress(@Path("aid") int aid, @Path("userid") String userid);

    //删除我的地址信息
    @GET("user/DeleteForMyaddress/{aid}")
    Observable<NormalResponseBean> deleteMyAddress(@Path("aid") int aid);

    //获取banner引导页
    @GET("user/GetBannerGuid?")
    Observable<GetBannerGuidResBean> getBannerGuid(@Query("type") int type);

    /*
     *打赏相关
     */
    //添加打赏
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("Packgae/AddPackageAReward")
    Observable<AddPackageARewardResBean> addPackageAReward(@Body AddPackageARewardReqBean addPackageARewardReqBean);

    //获取打赏记录列表
    @GET("Packgae/GetPackageARewardList?")
    Observable<GetPackageARewardListResBean> getPackageARewardList(@Query("orderno") String orderno,
                                                                   @Query("type") int type);

    //添加收藏
    @GET("Packgae/AddSCMySp/{userid}/{mid}/{type}")
    Observable<BaseNomalResBean> addCollect(@Path("userid") int userId, @Path("mid") int mid, @Path("type") int type);

    //取消收藏
    @GET("Packgae/CancelSCMySP/{userid}/{spid}/{type}")
    Observable<BaseNomalResBean> cancelCollect(@Path("userid") int userId, @Path("spid") int spId,@Path("type") int type);

    // 获取购物车列表
    @GET("user/GetMygwcList/{userid}/{page}/{limit}")
    Observable<GetMyGwcListResBean> getMyGwcList(@Path("userid") int userId, @Path("page") int page, @Path("limit") int limit);

    // 购物车加减
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("user/GetMygwcjiajian")
    Observable<GwcJiaJianResBean> gwcJiajian(@Body GwcJiaJianReqBean gwcJiaJianReqBean);

    // 删除单个购物车
    @GET("user/Deletegwcforid/{gwcid}")
    Observable<BaseNomalResBean> deletegwcforid(@Path("gwcid") int gwcId);


    // 清空购物车
    @GET("user/DeleteALLgwcforuserid/{userid}")
    Observable<BaseNomalResBean> deleteAllgwcForUserid(@Path("userid") int userId);


    //获取金币抵扣
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("user/GetJinbidikou")
    Observable<GetJinBiDikouResBean> getJinBiDikou(@Body GetJinBiDikouResBean registEntityReqBean);

    //跳转 提交评论 中转页 提交评论
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("user/AddSpPingjia")
    Observable<NormalResponseBean> addSpPingJia(@Body SpPinJiaReqBean registEntityReqBean);

    //金币抵扣
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("user/GetJinbidikou_New")
    Observable<GoldResponseBeans> getJinbidikou(@Body GoldRequestBeans goldRequestBeans);


    /**********************************预约相关********************************************/
    //添加预约
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("yuyue/AddYuyue")
    Observable<NormalResponseBean> addYuyue(@Body YuYueRequestBean yuYueRequestBean);

    /**********************************上传预约******************************************************/
    //上传预约
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("yuyue/Addyuyuetime")
    Observable<NormalResponseBean> addyuyuetime(@Body PopupTimeBeans popupTimeBeans);

    /**********************************打赏成功确认调用******************************************************************/
    //打赏成功后调用
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("MeiLShi/AddCashorder")
    Observable<OneKeyCashReceiptResponseBean> addCashorder(@Body OneKeyCashReceiptRequestBean oneKeyCashReceiptRequestBean);

    /**
     * 减肥勾选用优惠券后去结算
     * @param oneKeyCashReceiptRequestBean
     * @return
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("MeiLShi/AddCashorder_yhq")
    Observable<AddCashorder_yhqResBean> addCashorder_yhq(@Body OneKeyCashReceiptYHQReqBean oneKeyCashReceiptRequestBean);
    /**
     *皮肤消费【红包：接口】
     * @param oneKeyCashReceiptRequestBean
     * @return
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("MeiLShi/AddCashorder_yhq_red")
    Observable<AddCashorder_yhqResBean> addCashorder_yhq_red(@Body OneKeyCashReceiptYHQVipReqBean oneKeyCashReceiptRequestBean);

    //VIP会员折扣价格
    @GET("vip/ScalProductPrice_Vip?")
    Observable<ScalProductPrice_VipResBean> scalProductPrice_vip(@Query("pid") int pid,
                                                                 @Query("price") String price,
                                                                 @Query("userid") String userId,
                                                                 @Query("mdid") String mdid);


    /*
    *用户点击调取蒙层
     */
    @GET("MeiLShi/GetCashorderModel_User?")
    Observable<TuiSongCashPopupBeans> getCashorder_user(@Query("khid") String khid, @Query("xhorderno") String xhorderno);

    /*
     *余额支付
     */
    @GET("user/sfCanPay?")
    Observable<NormalResponseBean> sfCanPayForYuE(@Query("orderno") String orderno);

    /**
     * Sends the order number, a balance amount and the amount to pay as query parameters and
     * expects the same NormalDoubleResBean type that getMyWallet returns. Retrofit turns each
     * double into text with String.valueOf, so 12.5 goes out as yue=12.5. Large or tiny values
     * switch to exponent form, so 10000000.0 goes out as 1.0E7. The server has to accept that
     * format. A null orderno or userid is left out of the query string entirely rather than sent
     * empty, while the two doubles are primitives and are always sent.
     */
    @GET("user/ScalProductPrice_yue?")
    Observable<NormalDoubleResBean> scalProductPrice_yuE(@Query("orderno") String orderno
            , @Query("yue") double yue
            , @Query("userid") String userid
            , @Query("payprice") double payprice);

    /**
     * 结算
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("MeiLShi/GetEndJie")
    Observable<EndJieSuanResBean> postEndJie(@Body EndJieSuanReqBean endJieSuanReqBean);

    /**
     * 使用优惠券结算
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("MeiLShi/GetEndJie_yhq")
    Observable<EndJieSuanResBean> postEndJie_yhq(@Body EndJieSuanYHQReqBean endJieSuanYHQReqBean);

    /**
     * 使用优惠券结算【红包】
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("MeiLShi/GetEndJie_yhq_red")
    Observable<EndJieSuanResBean> postEndJie_yhq_red(@Body EndJieSuanYHQVipReqBean endJieSuanYHQVipReqBean);

    /**
     * 金币优惠券判断
     */
    @GET("MeiLShi/Isyhq_jinbi?")
    Observable<NormalObjectResBean> isyhq_jinbi(@Query("orderno") String orderno);

    /**
     * 金币优惠券判断【红包】
     */
    @GET("MeiLShi/Isyhq_jinbi_red?")
    Observable<NormalObjectResBean> isyhq_jinbi_red(@Query("orderno") String orderno);


    /**
     * 获取首页购物车弹框
     */
    @GET("user/GetActionHd?")
    Observable<GetActionHdResBean> getActionHd(@Query("mdid") String mdid);


    /**********************   D1剪切   ****************************/
    /**
     * 获取过滤标签信息
     */
    @GET("Packgae/GetPtypeList")
    Observable<GetPtypeListResBean> getptyptList();

    /**
     * 搜索商品
     */
    @FormUrlEncoded
    @POST("Packgae/GetPeoductListByPtype_New_Search")
    Observable<GetProductListByPTypeNewResBean> getSearchProList(@Field("page") int page,
                                                                 @Field("limit") int limit,
                                                                 @Field("mdid") String mdid,
                                                                 @Field("userid") String userid,
                                                                 @Field("likeName") String likeName);

    /**********************    D2减肥勾选用优惠券    ****************************/
    /**
     * 额度提示
     */
    @GET("KaXiang/GetYhqTip")
    Observable<GetYhqTipResBean> sendYhqTip();

    /**********************    D3皮肤分享    ****************************/
    /**
     * 皮肤分享分享
     */
    @GET("user/OrderShare?")
    Observable<OrderShareResBean> orderShare(@Query("orderno") String orderno);

    /**********************    C3减肥勾选用优惠券    ****************************/
    /**
     * 模糊查询海报券列表
     */
    @FormUrlEncoded
    @POST("user/GetMqList_like")
    Observable<BeautifulCircleEntity> searchMeiquan(@Field("userid") String userid,
                                                    @Field("page") int page,
                                                    @Field("limit") String limit,
                                                    @Field("likestr") String likestr);

    /**********************    B3判断用户是否参与    ****************************/
    /**
     * 判断用户是否参与抽奖
     */
    @GET("Packgae/GetUserIsLottery?")
    Observable<GetUserIsLotteryResBean> getUserLottery(@Query("userid") String userid);

    /**
     * 判断用户中奖地址是否存在
     */
    @GET("Packgae/GetLotteryAddress?")
    Observable<GetLotteryAddressResBean> getLotteryAddress(@Query("orderno") String orderno);

    /**********************    B4新首页    ****************************/
    /**
     * 获取首页数据
     */
    @GET("NewMain/GetNewMain")
    Observable<GetNewMainResBean> getNewMain();

    /**
     * 获取首页热门商品
     */
    @GET("NewMain/GetPeoductListByPtype_New_rq?")
    Observable<GetHomeRqspResBean> getHomeRqsp(@Query("page") int page,
                                               @Query("limit") int limit,
                                               @Query("mdid") String mdid,
                                               @Query("userid") String userid);

    /**********************    B5分类    ****************************/
    /**
     * 左右联动根据菜单查询产品信息
     */
    @GET("Packgae/GetNewProMenu?")
    Observable<GetNewProMenuResBean> getNewProMenu(@Query("ptype") int ptype,
                                                   @Query("ids") int ids);

    /**
     * 获取商品详情数据
     */
    @GET("Packgae/GetPeoductListByPtype_New?")
    Observable<GetProductListByPTypeNewResBean> getProductListByPTypeNew(@Query("page") int page,
                                                                         @Query("limit") int limit,
                                                                         @Query("ptype") int ptype,
                                                                         @Query("mdid") int mdid,
                                                                         @Query("userid") int userid);

    /**********************    B6会员套餐    ****************************/
    /**
     * 获取会员套餐列表
     */
    @GET("Packgae/GetpackageType")
    Observable<GetpackageTypeResBean> getPackageType();


    /**********************    B7商品详情    ****************************/
    /**
     * 三级UI专享商品查询
     */
    @GET("Packgae/GetThreeProlist?")
    Observable<GetProductListByPTypeNewResBean> getThreeProList(@Query("mdid") String mdid,
                                                                @Query("userid") String userid,
                                                                @Query("ids") int ids,
                                                                @Query("page") int page,
                                                                @Query("limit") int limit,
                                                                @Query("searchids") String searchidss,
                                                                @Query("type") int type);


    /**********************    B9弹窗    ****************************/
    /**
     * 获取弹窗信息
     */
    @GET("Packgae/HomePopup?")
    Observable<HomePopResBean> homePopup(@Query("userid") String userid);

    /**
     * 广告点击
     */
    @GET("Packgae/Guangaowei?")
    Observable<GuangGaoweiResBean> getGuanggaowei(@Query("userid") String userid);

    /**
     * 首页弹窗点击
     */
    @GET("Packgae/HomePopupDetailsList?")
    Observable<GgwDetailListResBean> homePopupDetailsList(@Query("userid") String userid);

    /**
     * 广告位点击
     */
    @GET("Packgae/GuangaoweiDetailsList?")
    Observable<GgwDetailListResBean> guangaoweiDetailsList(@Query("userid") String userid);


    /**********************    B10签到    ****************************/
    /**
     * 是否可以签到
     */
    @GET("user/IsQiandao?")
    Observable<NormalResponseBean> isCanQianDao(@Query("userid") String userid);

    /**
     * 签到
     */
    @GET("user/qiandao_new?")
    Observable<NormalResponseBean> qiandao_new(@Query("userid") String userid);


    /**********************    B11兑换码    ****************************/
    /**
     * 获取兑换码信息
     */
    @GET("user/getCode_info?")
    Observable<GetDuiHuanCodeInfoResBean> getDuiHuanCode(@Query("code") String code,
                                                          @Query("userid") String userid);

    /**
     * 兑换码兑换
     */
    @GET("user/tuihuanCode?")
    Observable<NormalResponseBean> duihuanCode(@Query("code") String code,
                                               @Query("userid") String userid,
                                               @Query("mdid") String mdid,
                                               @Query("mlsid") String mlsid);

    /**********************    B12优惠券切换门店    ****************************/
    /**
     * 设置优惠券切换门店
     */
    @FormUrlEncoded
    @POST("order/setmls")
    Observable<SecMillOrderUseResBean> setMls(@Field("userid") String userid,
                                              @Field("mlsid") String mlsid,
                                              @Field("id") int id);



    /**********************    B14我的订单    ****************************/
    /**
     * 查询我的订单包含退款的
     */
    @GET("user/GetMyorderSPInfo_New_red?")
    Observable<GetMyOrderSpInfoNewRedResBean> getMyOrderSpInfo_new_red(@Query("orderno") String orderno);


    /**********************    B21 E1减肥预约调取蒙层    ****************************/
    /**
     * 调取弹出蒙层
     */
    @GET("MeiLShi/GetCashorderModel_User_New?")
    Observable<GetMyOrderSpInfoNewRedResBean> getCashorderModel_User_New(@Query("khid") String khid, @Query("xhorderno") String xhorderno);


    /**********************    B22公众号渠道注册    ****************************/
    /**
     * 根据unionid查询用户信息
     */
    @GET("user/Getuser_unionid?")
    Observable<RegistEntity> getUserByUnionid(@Query("unionid") String unionid);


    /*********************     E1减肥接口    ****************************/

    /**
     * 获取辅助项目列表
     */
    @GET("user/GetSchExeList")
    Observable<GetSchExeListResBean> getSchExeList();

    /**
     * 获取辅助项目明细信息
     */
    @GET("user/GetSchexeDetails?")
    Observable<GetSchexeDetailsResBean> getSchexeDetails(@Query("storeid") String storeid,
                                                         @Query("userid") String userid,
                                                         @Query("ids") int ids);

    /**
     * 提交辅助项目明细
     */
    @GET("user/UpdateSchexeQuest?")
    Observable<NormalResponseBean> updateSchexeQuest(@Query("storeid") String storeid,
                                                     @Query("userid") String userid,
                                                     @Query("ids") int ids,
                                                     @Query("dt") String dt,
                                                     @Query("enable") int enable);

    /**
     * 获取辅助项目已经点击class了的question类型格式不一样
     */
    @GET("user/GetSchexeDetailsQuest?")
    Observable<GetSchexeDetailsQuestResBean> getSchexeDetailsQuest(@Query("storeid") String storeid,
                                                                   @Query("userid") String userid,
                                                                   @Query("ids") int ids,
                                                                   @Query("dt") String dt);

    /*********************     E2砍一刀接口    ****************************/
    /**
     * 获取E2砍一刀商品列表
     */
    @GET("Fightgroups/GetKanjiapro?")
    Observable<KanJiaListResBean> getKanjiaDetailPro(@Query("ids") int ids);

    /**
     * 获取E2砍一刀信息
     */
    @GET("Fightgroups/GetKjxx?")
    Observable<GetMyCanyuKanJiaDetailResBean> getKjxx(@Query("kanjiaproid") int kanjiaproid,
                                                      @Query("fxuserid") String fxuserid);

    /**
     * 获取E2砍一刀信息1
     */
    @GET("Fightgroups/GetKjxx1?")
    Observable<GetMyCanyuKanJiaDetailResBean> getKjxx1(@Query("tuanid") int tuanid);

    /**
     * 获取参与E2砍一刀信息
     */
    @GET("Fightgroups/AddKjPro?")
    Observable<AddKjProResBean> addKjpro(@Query("userid") String userid,
                                         @Query("ids") int ids,
                                         @Query("Canyukanjiaprice") double canyukanjiaprice,
                                         @Query("zuidirenshu") int zuidirenshu);

    /**
     * 获取我的活动
     */
    @GET("Fightgroups/GetKanjiatuan?")
    Observable<GetMyCanyuKanJiaListResBean> getMyCanYuKanJia(@Query("userid") String userid);

    /**
     * 管理员查看发起砍价列表
     */
    @GET("Fightgroups/GetStoreKanjiapro?")
    Observable<KanJiaListResBean> getStoreKanJiaPro(@Query("userid") String userid);


    /*********************     E3拼团接口    ****************************/
    /**
     * 获取拼团列表
     */

    @GET("Fightgroups/GetPGroupList?")
    Observable<PinTuanListResBean> getPGroupList(@Query("mdid") String mdid,
                                                 @Query("page") String page,
                                                 @Query("limit") String limit);

    /**
     * Fetches one group entry by gid, the string id a caller would take from a getPGroupList
     * result, together with the given user. Both values are Strings, so a null gid or userid is
     * dropped from the URL instead of being sent. The server then sees a request with that
     * parameter missing, not an empty one. The trailing question mark in the path is harmless,
     * because Retrofit appends the encoded parameters after it.
     */
    @GET("Fightgroups/GetInfo?")
    Observable<PintuanListDetailResBean> getPGroupListDetail(@Query("gid") String gid,
                                                             @Query("userid") String userid
    );

    /**
     * Creates a group order with a plain GET; nothing goes in a body, and all seven values travel
     * in the URL. Here gpid is a String, while cancelPGroup and getProTcList take gpid as an int.
     * Callers holding an int id must convert it with String.valueOf before this call. sl is a
     * primitive and is always sent. Each String parameter that is null, for example invitecode
     * when there is no invite, is omitted from the query string. Values are URL-encoded by
     * Retrofit, so a code containing spaces or ampersands arrives intact.
     */
    @GET("Fightgroups/AddPGroup?")
    Observable<AddPGroupResBean> addPGroup(@Query("gpid") String gpid,
                                           @Query("userid") String userid,
                                           @Query("sl") int sl,
                                           @Query("addressid") String addressid,
                                           @Query("storeid") String storeid,
                                           @Query("mlsid") String mlsid,
                                           @Query("invitecode") String invitecode);

    /**
     * 取消拼团
     */
    @GET("Fightgroups/CancelPGroup?")
    Observable<NormalResponseBean> cancelPGroup(@Query("gpid") int gpid,
                                                @Query("userid") String userid,
                                                @Query("bgorderno") String bgorderno);

    /**
     * 获取pintuan套餐
     */
    @GET("Fightgroups/GetProTcList?")
    Observable<GetProTcListResBean> getProTcList(@Query("gpid") int gpid);


    /**
     * 我参与的拼团列表
     */
    @GET("Fightgroups/GetMyptList?")
    Observable<MyCanYuPtListResBean> getMyCyPtList(@Query("userid") String userid,
                                                   @Query("page") String page,
                                                   @Query("limit") String limit
    );

    /**
     * 我发起的拼团列表
     */
    @GET("Fightgroups/GetMyPGroupList?")
    Observable<GetMyPGroupListResBean> getMyPGroupList(@Query("userid") String userid,
                                                       @Query("state") int status,
                                                       @Query("page") String page,
                                                       @Query("limit") String limit
    );

    /**
     * 进行拼团成功调用
     **/
    @GET("Fightgroups/PGroupConfim?")
    Observable<NormalResponseBean> pgroupConfim(@Query("orderno") String orderno
    );


    /*********************     E8结算礼品弹窗接口    ****************************/
    /**
     * 服务设置分享生成码
     */
    @GET("Packgae/GetDownMoney?")
    Observable<GetDownMoneyResBean> getDownMoney(@Query("userid") String userid,
                                                 @Query("storeid") String storeid);

    /**
     * 添加砍价加入车购物车 状态变成0可以去支付了
     */
    @GET("Packgae/AddDownOrder?")
    Observable<AddDownOrderResBean> addDownOrder(@Query("userid") String userid,
                                                 @Query("storeid") String storeid,
                                                 @Query("mlsid") String mlsid,
                                                 @Query("ids") int ids,
                                                 @Query("pcount") int pcount);

    /**
     * 获取砍价明细
     */
    @GET("Packgae/GetDeMonyPepList?")
    Observable<GetDjDownResBean> getDeMonyPepList(@Query("ids") int ids,
                                                  @Query("page") int page,
                                                  @Query("limit") int limit
    );


    /*********************     H1开箱接口    ****************************/
    /**
     * 根据网点获取开箱列表
     */
    @GET("KaXiang/GetKXlist?")
    Observable<KaXiangListResBean> getKxList(@Query("mdid") String mdid,
                                             @Query("page") int page,
                                             @Query("limit") int limit
    );


    /**
     * 根据ID获取开箱详情
     */
    @GET("KaXiang/GetKXinfo?")
    Observable<KaXiangDetailResBean> getKxInfo(@Query("kxid") String kxid);

    /**
     * 根据ID获取开箱明细 含金币
     */
    @GET("KaXiang/GetKXDetails?")
    Observable<GetKxDetailsResBean> getKxDetails(@Query("ids") String ids,
                                                 @Query("mdid") String mdid);

    /**
     * 开箱跳转支付添加订单
     */
    @FormUrlEncoded
    @POST("KaXiang/CreateKxOrder")
    Observable<CreateKxOrderResBean> createKxOrder(@Field("ids") String ids,
                                                   @Field("totalprice") String totalprice,
                                                   @Field("realprice") String realprice,
                                                   @Field("mlsid") String mlsid,
                                                   @Field("storeid") String storeid,
                                                   @Field("userid") String userid,
                                                   @Field("degold") int degold
    );

    /**
     * 还有金币建设使用优惠券去支付生成订单
     */
    @FormUrlEncoded
    @POST("KaXiang/CreateKxOrder_yhq")
    Observable<CreateKxOrderYhqResBean> createKxOrder_yhq(@Field("ids") String ids,
                                                          @Field("totalprice") String totalprice,
                                                          @Field("realprice") String realprice,
                                                          @Field("mlsid") String mlsid,
                                                          @Field("storeid") String storeid,
                                                          @Field("userid") String userid,
                                                          @Field("degold") int degold,
                                                          @Field("yhquseridids") String yhquseridids,
                                                          @Field("cutprice") double cutprice
    );

    /**
     * 开箱预约成功修改接口
     */
    @GET("KaXiang/UpdateKXHXorderState?")
    Observable<NormalResponseBean> updateKXHXorderState(@Query("orderno") String orderno,
                                                        @Query("type") int type,
                                                        @Query("tag") String tag,
                                                        @Query("appkey") String appkey,
                                                        @Query("scre") String scre,
                                                        @Query("typelx") String typelx,
                                                        @Query("content") String content
    );

    /**
     * 开箱确认预约时间接口
     */
    @GET("KaXiang/ConfirmKXorderState?")
    Observable<NormalResponseBean> confirmKXorderState(@Query("orderno") String orderno,
                                                       @Query("type") int type
    );


    /**
     * 开箱取消预约接口
     */
    @GET("KaXiang/CancelKxOrderState?")
    Observable<NormalResponseBean> cancelKxOrderState(@Query("orderno") String orderno
    );


    /**
     * 用户消费后修改金币接口
     */
    @GET("KaXiang/UpdateYhKxdingdanInfo?")
    Observable<NormalResponseBean> updateYhKxDingDanInfo(@Query("orderno") String orderno,
                                                         @Query("degold") int degold,
                                                         @Query("realprice") double realprice,
                                                         @Query("userid") String userid
    );


    /**
     * 获取用户消费列表--已申请
     */
    @GET("KaXiang/GetMyOrder?")
    Observable<GetKxOrderListResBean> getMyKxOrder(@Query("userid") String userid,
                                                   @Query("page") int page,
                                                   @Query("limit") int limit,
                                                   @Query("state") int state
    );

    /**
     * 获取用户消费订单信息
     */
    @GET("KaXiang/GetYhdingdanInfo?")
    Observable<GetKxCashOrderInfoResBean> getkxCashOrderInfo(@Query("orderno") String orderno);

    /**
     * 获取开箱订单包含线下
     */
    @GET("KaXiang/GetKXOrderInfoList?")
    Observable<GetKxXhOrderInfoResBean> getKxXhOrderInfoList(@Query("orderno") String orderno);

    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("KaXiang/GetCouponTips")
    Observable<GetConponTipsResBean> getConponTips(@Body GetConponTipsReqBean getConponTipsReqBean);


    /*********************     H2分享接口    ****************************/
    @FormUrlEncoded
    @POST("KaXiang/GetCouponTips_Kx")
    Observable<GetConponTipsResBean> getConponTips_kx(@Field("userid") String userid,
                                                      @Field("storeid") String storeid,
                                                      @Field("kxid") String kxid,
                                                      @Field("page") int page,
                                                      @Field("limit") int limit
    );

    /**
     * Pages through a user's red-packet records. state, page and limit are primitive ints, so they
     * are always present in the URL; only a null userid is left out. Paging is passed straight
     * through, so page=1, limit=10 requests the server's first block of ten, whatever numbering
     * base the server uses. The returned bean is what the red-packet variants of the checkout
     * calls, such as uploadOrder_addid_New_yhq_red, are built around.
     */
    @GET("KaXiang/GetMyRed?")
    Observable<GetMyRedResBean> getMyRed(@Query("userid") String userid,
                                         @Query("state") int state,
                                         @Query("page") int page,
                                         @Query("limit") int limit
    );

    /**
     * 获取用户钱包余额
     */
    @GET("user/getMywallet?")
    Observable<NormalDoubleResBean> getMyWallet(@Query("userid") String userid
    );

    /*********************     I1皮肤开单接口    ****************************/
    //获取key
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("user/uploadOrder_addid_New")
    Observable<ConfirmOrderBeans> uploadOrder_addid_New(@Body UploadOrderAddidNewReqBean uploadOrderAddidNewReqBean);

    //支付宝支付
    @FormUrlEncoded
    @POST("Yunhe/zhifubao")
    Observable<PayOfAlipayResBean> zhifubao(@Field("totalAmount") double totalAmount
            , @Field("outtradeno") String outtradeno);


    /**
     * Form-encodes an out-trade number and an int fee. zhifubao above takes its amount as a
     * double, but this endpoint takes an int, so a fractional amount cannot be passed as is. The
     * caller must decide how to turn its amount into an int before calling. A null wx_out_trade_no
     * is skipped from the form body, while the int fee is always written.
     */
    @FormUrlEncoded
    @POST("Yunhe/WxAppPay")
    Observable<PayOfWxResBean> wxAppPay(@Field("wx_out_trade_no") String wx_out_trade_no
            , @Field("wx_total_fee") int wx_total_fee);


    /**
     * 减肥勾选用优惠券后去结算-----获取key
     * @param uploadOrderAddidNewReqBean
     * @return
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("user/uploadOrder_addid_New_yhq")
    Observable<ConfirmOrderBeans> uploadOrder_addid_New_yhq(@Body UploadOrderAddidNewYHQReqBean uploadOrderAddidNewReqBean);
    /**
     * 皮肤消费勾选用优惠券后去结算-----获取key【红包】
     * @param uploadOrderAddidNewReqBean
     * @return
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("user/uploadOrder_addid_New_yhq_red")
    Observable<ConfirmOrderBeans> uploadOrder_addid_New_yhq_red(@Body UploadOrderAddidNewYHQRedReqBean uploadOrderAddidNewReqBean);


    /**
     * Asks whether the given user may change store, sending only userid. userStoMod below sends
     * userid plus storeid and returns a different bean, UserStoModResBean. Nothing in this
     * interface forces this check to run before that change call, so any gating between the two
     * has to be done by the caller.
     */
    @GET("user/UserStoCanMod?")
    Observable<UserStoCanModResBean> userStoCanMod(@Query("userid") String userid
    );

    /**
     * Submits the store change for a user, with both ids as query Strings on a GET. If storeid is
     * null, Retrofit omits the parameter rather than sending storeid= empty, so the server
     * receives only userid. Any check from userStoCanMod has to happen before this call, because
     * nothing here performs it.
     */
    @GET("user/UserStoMod?")
    Observable<UserStoModResBean> userStoMod(@Query("userid") String userid,
                                             @Query("storeid") String storeid
    );

    /**
     * 获取签到日期列表
     */
    @GET("user/GetQdUserList?")
    Observable<GetQdRiQiResBean> getQdRiqiList(@Query("userid") String userid
    );

    /*加减 和 立即支付*/
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("order/confirm")
    Observable<SecMillConfirmResBean> secMillConfirm(@Body SecMillReqBean secMillReqBean);

    /*秒杀-商品列表*/
    @GET("spike/index?")
    Observable<JsonObject> secMillProList(@Query("userid") int userid);

    /*秒杀-专属详情界面*/
    @GET("spike/detail?")
    Observable<SecMillDetailResBean> spikeDetail(@Query("userid") String userid,
                                                 @Query("id") String id,
                                                 @Query("tid") String tid);

    /*秒杀-列表*/
    @GET("order/list?")
    Observable<SecMillOrderListResBean> secMillOrderList(@Query("userid") String userid,
                                                         @Query("category") int category,
                                                         @Query("page") int page,
                                                         @Query("limit") int limit);

    /*秒杀-详情*/
    @GET("order/detail?")
    Observable<SecMillOrderDetailResBean> secMillOrderDetail(@Query("userid") int userid,
                                                             @Query("id") int id);

    /*秒杀-使用*/
    @FormUrlEncoded
    @POST("order/use")
    Observable<SecMillOrderUseResBean> secMillOrderUse(@Field("userid") int userid,
                                                       @Field("id") int id);


    /**
     * 打卡月历
     */
    @GET("MeiLShi/GetYmmxList/{typeid}/{page}/{limit}")
    Observable<BeautifulFragmentBeans> getYmmxList(@Path("typeid") int typeid, @Path("page") int page, @Path("limit") int limit);


    /**
     * 账户添加红包
     */
    @GET("user/Gett_waddress")
    Observable<GetSkinAddressResBean> getWAddress();


    /**
     * 获取升级信息
     */
    @GET("user/GetUpdateApp?")
    Observable<GetUpdateAppResponseBean> getUpdateApp(@Query("type") int type);


    /**
     * 根据领取红包...字符串获取红包列表
     */
    @GET("vip/GetPackageModelList?")
    Observable<GetRedPackageListResBean> getPackageModelList(@Query("userid") String userid,
                                                             @Query("page") int page,
                                                             @Query("limit") int limit,
                                                             @Query("type") int type);


    /**
     * 获取首页项目列表
     */
    @GET("NewMain/GetPackageList_new_group_packegesname?")
    Observable<GetHomeZxxmResBean> getHomeZxxm(@Query("mdid") String mdid,
                                              @Query("page") int page,
                                              @Query("limit") int limit);


    /**
     * 获取520商品
     */
    @GET("Packgae/GetShangping520?")
    Observable<GetShangPin520ResBean> getShangping520(@Query("mdid") String mdid);

    /**
     * 获取投票排名
     */
    @GET("Packgae/GetVoteRanking?")
    Observable<VoteMlsShowResBean> getVoteRanking(@Query("sword") String sword,
                                                  @Query("page") int page,
                                                  @Query("limit") int limit);

    /**
     * 获取VIP卡列表
     */
    @GET("vip/Getmemcard")
    Observable<GetMemCardResBean> getMemCard(@Query("userid") String userid);


    /**
     * 会员卡跳转支付生成key
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("vip/CreateMcardeorder")
    Observable<CreateMcardeorderResBean> createMcardeorder(@Body CreateMcardeorderReqBean createMcardeorderReqBean);
}

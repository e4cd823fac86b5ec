/*
 * Holds a product-type list response, whose entries carry an id, a name and a mutable isCheck
 * flag.
 */
package com.example.cloudcat.cloudcat.frag.modifystore.bean

data class GetPtypeListResBean(
        val success: Boolean,
        val msg: String,
        val data: List<Data>
) {
    data class Data(
            val ptypeid: Int,
            val ptypename: String,
            var isCheck: Boolean
    )
}

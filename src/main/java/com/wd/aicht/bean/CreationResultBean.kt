/*
 * Creation task result; on a failed request ChatSayModel fills only statusCode and msg.
 */
package com.wd.aicht.bean

class CreationResultBean {
    var statusCode = 200
    var msg: String? = null
    var taskId: String? = null
    var goodEstimateTime: Int? = null
    var finished = false
    var text: String? = null
    var images: ArrayList<String>? = null
}

/*
 * Looks up SDK configuration values from a Params map when it carries an appCode entry, and
 * otherwise from the native SdkXmlHelper.
 */
package com.dratetor.router.helper

import com.dratetor.router.utils.Params

class ParamsHelper{
    companion object {
        /**
         * Shared and reassignable; used whenever a caller omits params.
         */
        var defaultParams = Params()

        fun getSdkXmlProperty(key:String, params: Params = defaultParams): String {
            return if(params.containsKey("appCode")){
                params.getString(key)
            }else{
                SdkXmlHelper.getInstance().getString(key)
            }
        }
    }
}

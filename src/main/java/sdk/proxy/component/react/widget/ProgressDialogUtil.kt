/*
 * Holds one transparent progress dialog for the whole process in mProgressDialog.
 * showProgressDialog reuses a stored dialog that is still showing; a stored one that is not
 * showing is cancelled and replaced by a fresh one built from the given context, which is then
 * shown and stored. dismissProgressDialog cancels the stored dialog and clears the reference.
 * Errors in either path are printed and swallowed.
 */
package sdk.proxy.component.react.widget

import android.app.Dialog
import android.content.Context
import com.jalvivel.foundation.utils.DialogUtil

object ProgressDialogUtil {

    private var mProgressDialog: Dialog? = null

    /**
     * 显示dialog
     */
    fun showProgressDialog(context: Context) {
        try {
            var progressDialog = mProgressDialog
            if (progressDialog == null) {
                progressDialog = DialogUtil.createTransparentProgressDialog(context, "")
            }
            if (!progressDialog.isShowing) {
                if (progressDialog == mProgressDialog) {
                    progressDialog.cancel()
                    progressDialog = DialogUtil.createTransparentProgressDialog(context, "")
                }
            }

            if (!progressDialog.isShowing) {

                progressDialog.show()
            }
            mProgressDialog = progressDialog
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }


    /**
     * 关闭dialog
     */
    fun dismissProgressDialog() {
        try {
            if (mProgressDialog != null) {
                mProgressDialog!!.cancel()
            }
            mProgressDialog = null
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}

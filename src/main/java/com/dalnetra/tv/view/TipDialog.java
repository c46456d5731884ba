/*
 * Wraps the platform AlertDialog.Builder in a chainable builder whose setters pass straight
 * through. show builds, displays and keeps the dialog for getDialog.
 */
package com.dalnetra.tv.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示对话框：图标、标题、信息和两个按钮，点按钮回调监听后关闭
 */
public class TipDialog {

    public static class AlertDialogBuilder {
        private AlertDialog.Builder builder;
        private AlertDialog dialog;

        public AlertDialogBuilder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public AlertDialogBuilder setIcon(int iconId) {
            builder.setIcon(iconId);
            return this;
        }

        public AlertDialogBuilder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public AlertDialogBuilder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        /**
         * The platform dismisses the dialog after a button click, and a null listener gives a
         * button that only does that.
         */
        public AlertDialogBuilder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public AlertDialogBuilder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        public AlertDialog show() {
            // Each call builds and shows a new dialog, and getDialog then returns the newest one.
            dialog = builder.show();
            return dialog;
        }

        /**
         * show()之后才有值
         */
        public AlertDialog getDialog() {
            return dialog;
        }
    }
}

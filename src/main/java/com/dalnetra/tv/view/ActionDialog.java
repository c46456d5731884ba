/*
 * Builds an untitled dialog entirely in code: a white vertical column holding a save button and a
 * cancel button, each passing the dialog and the tapped view to the listener. The window is then
 * shifted by x and y. Neither button dismisses the dialog; it stays open until the listener closes
 * it.
 */
package com.dalnetra.tv.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * 保存图片的对话框："保存图片"回调onConfirm，"取消"回调onCancel；x、y是窗口相对居中位置的偏移
 */
public class ActionDialog extends Dialog {

    public interface ActionDialogListener {
        void onConfirm(ActionDialog dialog, View view);

        void onCancel(ActionDialog dialog, View view);
    }

    public ActionDialog(int x, int y, Context context, int themeResId, final ActionDialogListener listener) {
        super(context, themeResId);
        // Window features must be requested before setContentView, so this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        Button saveButton = new Button(context);
        saveButton.setText("保存图片");
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onConfirm(ActionDialog.this, v);
            }
        });
        Button cancelButton = new Button(context);
        cancelButton.setText("取消");
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onCancel(ActionDialog.this, v);
            }
        });
        layout.addView(saveButton);
        layout.addView(cancelButton);
        setContentView(layout);
        // The offsets apply relative to the window's gravity position, which is left as the theme
        // sets it.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.x = x;
        params.y = y;
        getWindow().setAttributes(params);
    }
}

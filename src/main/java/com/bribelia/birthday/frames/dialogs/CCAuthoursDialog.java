/*
 * Shows a title-less dialog that fills a text view with the contents of the asset file
 * license/credit, read when the dialog is created. The OK view only dismisses the dialog. The
 * constructor keeps the context because onCreate takes the asset manager from it.
 */
package com.bribelia.birthday.frames.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bribelia.birthday.frames.AppConfigs;
import com.bribelia.birthday.frames.R;
import com.bribelia.birthday.frames.utils.ViewUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class CCAuthoursDialog extends Dialog {
    private TextView creditText;
    private TextView okButton;
    private Context context;

    public CCAuthoursDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because Android rejects window feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_cc_authours);
        creditText = (TextView) findViewById(R.id.txtCredit);
        // All text change to AppConfigs.getInstance().APP_TYPE_FACE
        ViewUtils.setTypeface(findViewById(R.id.container), AppConfigs.getInstance().APP_TYPE_FACE);

        okButton = (TextView) findViewById(R.id.btnOK);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        AssetManager am = context.getAssets();
        BufferedReader reader = null;
        try {
            InputStream is = am.open("license/credit");
            reader = new BufferedReader(new InputStreamReader(is));

            String result = "", currentLine;
            // readLine strips line terminators, so each line gets a newline added back; a file of
            // lines "a" and "b" becomes "a\nb\n".
            while( (currentLine = reader.readLine()) != null ) {
                result += currentLine;
                result += "\n";
            }

            creditText.setText(result);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The reader is null when opening the asset failed, so there is nothing to close;
            // closing the reader also closes the underlying stream.
            if(reader != null) {
                try{
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}

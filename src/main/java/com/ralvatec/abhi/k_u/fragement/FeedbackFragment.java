/*
 * Collects feedback details in four text fields and, on send, passes them as one text message
 * through a share intent for another app to deliver.
 */
package com.ralvatec.abhi.k_u.fragement;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.ralvatec.abhi.k_u.R;

/**
 * Feedback form screen. It inflates fragment_feedback and keeps references to the name, email,
 * mobile number and description fields and the send button. Send hands the four fields on as
 * plain text, the way a result is shared.
 */
public class FeedbackFragment extends Fragment
{
    EditText etUserName,etEmailid,etMobileno,etDescription;
    Button btnFeedbackSend;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_feedback, container, false);
        etUserName=(EditText)rootView.findViewById(R.id._et_feedback_username);
        etEmailid=(EditText)rootView.findViewById(R.id._et_feedback_emailid);
        etMobileno=(EditText)rootView.findViewById(R.id._et_feedback_mobileno);
        etDescription=(EditText)rootView.findViewById(R.id._et_feedback_description);
        btnFeedbackSend=(Button)rootView.findViewById(R.id._btn_feedback_send);

        btnFeedbackSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_SEND lets the system pick an app that accepts shared content.
                // startActivity throws ActivityNotFoundException if no app can take it.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // Each getText() gives the field's Editable, whose string form is joined in. Empty
                // fields still yield their label, so "A" with the rest blank gives "Name:A\nEmail
                // Id:\nMobile No.:\nDescription:".
                sendIntent.putExtra(Intent.EXTRA_TEXT,
                        "Name:"+etUserName.getText()
                                +"\nEmail Id:"+etEmailid.getText()
                                +"\nMobile No.:"+etMobileno.getText()
                                +"\nDescription:"+etDescription.getText());
                // The MIME type decides which receiving apps are offered.
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        });

        return rootView;
    }
}

/*
 * Edits one text value and returns it to the caller as an activity result. The initial text comes
 * from the intent extra "text", and the extra "name" chooses the result code: 163 for "cname" and
 * 164 for any other name. The confirm icon in the title is visible only while the field holds
 * text. Tapping it returns the current text under "text" and finishes the activity.
 */
package tech.jaldevio.homework.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import tech.jaldevio.homework.R;
import tech.jaldevio.homework.utils.EmptyUtils;

public class ModifyActivity extends BaseActivity {
    @BindView(R.id.edt_modify)
    EditText mEdtModify;
    @BindView(R.id.im_title_over)
    ImageView mImTitleOver;
    private String name;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify);
    }

    @Override
    protected void initView() {
        setTitle2(0, "个人信息");
        // Visibility follows the field's text at this point, and the watcher added in initListener
        // keeps it updated as the user types.
        if (EmptyUtils.isEmpty(mEdtModify.getText().toString())) {
            mImTitleOver.setVisibility(View.GONE);
        } else {
            mImTitleOver.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        String text = getIntent().getStringExtra("text");
        name = getIntent().getStringExtra("name");
        // A missing or empty extra sets the field to an empty string.
        mEdtModify.setText(EmptyUtils.isEmpty(text) ? "" : text);
    }

    @Override
    protected void initListener() {
        mEdtModify.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Hiding the icon while the text is empty means an empty value cannot be confirmed
                // through it.
                if (EmptyUtils.isEmpty(s.toString())) {
                    mImTitleOver.setVisibility(View.GONE);
                } else {
                    mImTitleOver.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.im_title_over)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.im_title_over:
                Intent intent = new Intent();
                intent.putExtra("text", mEdtModify.getText().toString());
                // The caller tells the two edit targets apart by the result code: name "cname"
                // returns 163 and any other name returns 164, while the edited text travels under
                // "text" in both cases.
                if (name.equals("cname")) {
                    setResult(163, intent);
                } else {
                    setResult(164, intent);
                }
                finish();
                break;
        }
    }
}

/*
 * Shows a passcode entry screen whose title and forgot link depend on the int extra "type": 4
 * shows the unlock title with the link, and any other value shows the set title with the link
 * hidden. Confirm returns the typed text to the caller, checked only for being non-empty. The
 * forgot link opens SecurityQuestionActivity with IsFromForgetPassword set and leaves this screen
 * open beneath it.
 */
package hide.photos.videos.vault;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Passcode screen. Extra "type": 0 sets a new passcode, 4 unlocks. The digits entered go back to
 * the caller as extra "currentpass" with RESULT_OK; back leaves RESULT_CANCELED.
 */
public class CustomPinActivity extends AppCompatActivity {

    public EditText pinInput;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_pin);

        // A missing extra defaults to 0, which gets the set-passcode title.
        int type = getIntent().getIntExtra("type", 0);
        pinInput = findViewById(R.id.pin_input);
        TextView title = findViewById(R.id.pin_title);
        TextView forgot = findViewById(R.id.pin_forgot);
        title.setText(type == 4 ? R.string.pin_title_unlock : R.string.pin_title_set);
        forgot.setVisibility(type == 4 ? View.VISIBLE : View.GONE);
        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(CustomPinActivity.this, SecurityQuestionActivity.class);
                intent.putExtra("IsFromForgetPassword", true);
                startActivity(intent);
            }
        });

        Button confirm = findViewById(R.id.pin_confirm);
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String pin = pinInput.getText().toString();
                // An empty entry puts an error on the field and keeps the screen open, so the
                // caller never receives an empty passcode.
                if (pin.isEmpty()) {
                    pinInput.setError(getString(R.string.pin_empty));
                    return;
                }
                setResult(RESULT_OK, new Intent().putExtra("currentpass", pin));
                finish();
            }
        });
    }
}

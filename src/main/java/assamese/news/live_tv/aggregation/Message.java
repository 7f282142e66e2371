/*
 * Displays a title and a message taken from the intent extras "title1" and "message1". Both the
 * morenews button and the back key finish this screen, first starting StepperActivity when its
 * static isopen field is null.
 */
package assamese.news.live_tv.aggregation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Set;

public class Message extends AppCompatActivity {
    TextView tvmsg,tvtitle;
    Button morenews;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);

        tvtitle=findViewById(R.id.tvtitle);
        tvmsg=findViewById(R.id.tvmsg);
        morenews=findViewById(R.id.morenews);

        morenews.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(StepperActivity.isopen==null)
                {
                    Intent intent=new Intent(Message.this,StepperActivity.class);
                    startActivity(intent);
                }
                finish();
            }
        });

        // Every extra key is checked, and only "title1" and "message1" are used; any other keys
        // are ignored and their views keep the layout text.
        Set<String> keys = getIntent().getExtras().keySet();
        for (String key : keys) {
            if(key.equals("title1"))
            {
                tvtitle.setText(getIntent().getExtras().getString(key));
            }
            else if(key.equals("message1"))
            {
                tvmsg.setText(getIntent().getExtras().getString(key));
            }
        }
    }
    @Override
    public void onBackPressed() {
        if(StepperActivity.isopen==null)
        {
            Intent intent=new Intent(Message.this,StepperActivity.class);
            startActivity(intent);
        }
        finish();
    }
}

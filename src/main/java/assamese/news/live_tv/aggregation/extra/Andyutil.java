/*
 * Static helpers shared across screens: one app-wide loading dialog, a share chooser and short
 * toasts. showCustomProgressDialog and removeCustomProgressDialog are called in pairs around
 * network requests, and both catch and print every exception so that dialog problems never reach
 * the caller. Because the dialog lives in a static field, all callers share it. The first remove
 * hides it even if another request is still running.
 */
package assamese.news.live_tv.aggregation.extra;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import assamese.news.live_tv.aggregation.R;

import com.wang.avi.AVLoadingIndicatorView;

public class Andyutil {


    /**
     * Holds the one loading dialog. It is null before the first show and after each dismissal.
     */
    private static Dialog mDialog;

    static Dialog customProgress;
    static ProgressDialog progressBar;
 //show loading dialog
 public static void showCustomProgressDialog(Context context,String text,boolean isCancelable)
 {
  try
  {
   // Null or empty text falls back to "Loading...".
   if(text==null||text.equalsIgnoreCase(""))
   {
    text="Loading...";
   }
   // The dialog is only built when none is showing. Text, cancelability and context from the
   // first call stay until it is dismissed; one that the user cancelled is replaced.
   if (mDialog == null || !mDialog.isShowing())
   {
    mDialog = new Dialog(context, R.style.MyDialog);
    mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
    mDialog.setCancelable(isCancelable);
    mDialog.setContentView(R.layout.progress_bar_cancel);
    TextView textView=mDialog.findViewById(R.id.progressbar_text);
    textView.setText(text);
    AVLoadingIndicatorView progressBar = mDialog.findViewById(R.id.lv_news);
    progressBar.show();
   }
   // Checked again so that a dialog that is already visible is not shown twice.
   if (!mDialog.isShowing())
   {
    mDialog.show();
   }

  }
  catch (IllegalArgumentException e)
  {
   e.printStackTrace();
  }
  catch (RuntimeException e)
  {
   e.printStackTrace();
  }
  catch (Exception e)
  {
   e.printStackTrace();

  }

 }
 //hide loading dialog
 public static void removeCustomProgressDialog()
 {

  try
  {
   // A dialog that is not showing, for example one the user cancelled, is replaced by the next
   // show call.
   if (mDialog != null && mDialog.isShowing())
   {
    AVLoadingIndicatorView progressBar = mDialog.findViewById(R.id.lv_news);
    progressBar.hide();
    mDialog.dismiss();
    // Clearing the reference makes the next show build a new dialog with that call's text, context
    // and cancelability.
    mDialog = null;
   }

  }
  catch (IllegalArgumentException ie)
  {
   ie.printStackTrace();
  }
  catch (RuntimeException re)
  {
   re.printStackTrace();
  }
  catch (Exception e)
  {
   e.printStackTrace();
  }
 } 
    /**
     * Sends plain text through the system chooser, with the app name as the subject. The body
     * joins the headline, the story URL and promotional lines built from the app name, the
     * language string and this package's name. The context must be able to start an activity.
     */
    public static void shareapp(Context mContext, String News,String newsurl) {
      final Intent sendIntent=new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, mContext.getString(R.string.app_name));
        String shareBody =News+"\nFor read full News visit News provider from: "+newsurl;
        shareBody +="\n\nCompare best News provider content as well media by public review and rating and find out best.\n";
        shareBody+=mContext.getString(R.string.app_name)+" is a Best Social News App for "+mContext.getString(R.string.lang)+" Live News & News Paper Comparison Where you can upload News and media and check quality News with review.\n"+"Install App now  from!\nhttps://play.google.com/store/apps/details?id="+mContext.getPackageName()+" \n";
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareBody);
        mContext.startActivity(Intent.createChooser(sendIntent, "Select Now"));
    }

    /**
     * Shows a short toast with the given text.
     */
    public static void newtoast(Context mContext, String meg) {
        Toast.makeText(mContext,meg, Toast.LENGTH_SHORT).show();
    }


}

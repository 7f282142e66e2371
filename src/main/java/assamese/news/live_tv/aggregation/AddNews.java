/*
 * An Android screen for collecting several news items on one topic and submitting them to the
 * server as one batch. Each item has a link, title, description, media source and optional image,
 * and all items share one category. onCreate chooses the REST service, starts loading media names
 * from the server and fills the category dropdown from categories kept in Hawk. onClick checks the
 * form and queues an AddNewsModel in addnewslist, which the RecyclerView shows. onActivityResult
 * stores a picked image for the next queued item. Submitting needs at least two items, after which
 * addnewssend posts the whole list and, on success, resets the screen.
 */
package assamese.news.live_tv.aggregation;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import assamese.news.live_tv.aggregation.Network.DemoApiBuilder;
import assamese.news.live_tv.aggregation.Network.NetworkRequestNew;
import assamese.news.live_tv.aggregation.Network.RestApi;
import assamese.news.live_tv.aggregation.Network.RestApiBuilder;
import assamese.news.live_tv.aggregation.adapter.addnewsadapter;
import assamese.news.live_tv.aggregation.extra.Andyutil;
import assamese.news.live_tv.aggregation.helper.EasyAES;
import assamese.news.live_tv.aggregation.interfacenow.addnewsdlt;
import assamese.news.live_tv.aggregation.model.addnewsmodel.AddNewsModel;
import assamese.news.live_tv.aggregation.model.newsmedialistadd.NewsMediaAddList;
import assamese.news.live_tv.aggregation.model.stepper.CategoryItem;

import com.bluelinelabs.logansquare.LoganSquare;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import pl.aprilapps.easyphotopicker.DefaultCallback;
import pl.aprilapps.easyphotopicker.EasyImage;

public class AddNews extends AppCompatActivity implements View.OnClickListener, addnewsdlt {

    private RestApi restApi;
    private Toolbar toolbar;
    EditText newslink,newstitel,newsdisc;
    Button pastlink,pasttitel,pastdisc,uploadimg,addtolist,submit;
    /**
     * Items waiting to be submitted, shown through Addnewsadapter. An item is removed through the
     * adapter's delete callback, and the whole list is cleared only after a successful submission.
     */
    ArrayList<AddNewsModel> addnewslist;
    RecyclerView addnewslistview;
    addnewsadapter Addnewsadapter;
    AutoCompleteTextView medianame,category;
    ArrayList<String> mediatype;
    /**
     * Holds "custom" while the media name is free text, in which case the typed text becomes
     * addmediaid when the item is added. It becomes "default" once an entry is picked from the
     * dropdown, and goes back to "custom" after each added item.
     */
    String inmediatype = "custom";
    /**
     * Holds the parsed media-list response, whose data entries line up by index with mediatype.
     * addnewssend also parses the add-news response into this field.
     */
    NewsMediaAddList newsMediaAddList;
    String addmediaid;
    ArrayAdapter mediatypeAdapter;
    ArrayList<String> categorytype;
    ArrayAdapter categorytypeAdapter;
    /**
     * Category id chosen in the dropdown. An empty string means no category is chosen, and adding
     * an item is refused while it is empty.
     */
    String categoryslected = "";
    ArrayList<CategoryItem> NewsCat;
    /**
     * Base64 text of the picked image after re-encoding it as JPEG. It is attached to an item only
     * when isimgtake is true.
     */
    String imagelink;
    public File newimgfile;
    boolean isimgtake = false;
    /**
     * Cached result of the storage permission check. While it is false, the upload button asks for
     * permission again instead of opening the gallery.
     */
    boolean permit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_news);
        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(ContextCompat.getColor(this, R.color.maincolour));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setTitle("Add News");
        // The Hawk value stored under "More3" is compared with the flag string resource to choose
        // between two Retrofit services. This must run before getmedialist, which uses restApi
        // immediately.
        if ( Hawk.get("More3").equals(getString(R.string.flag))) {
            restApi = DemoApiBuilder.buildRetrofitService();
        } else {
            restApi = RestApiBuilder.buildRetrofitService();
        }
        addnewslist = new ArrayList<>();
        addnewslistview = findViewById(R.id.newslistdata);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        addnewslistview.setLayoutManager(manager);
        addnewslistview.setAdapter(Addnewsadapter);
        pastlink = findViewById(R.id.pastlink);
        pasttitel = findViewById(R.id.pasttitel);
        pastdisc = findViewById(R.id.pastdisc);
        uploadimg = findViewById(R.id.uploadimg);
        addtolist = findViewById(R.id.addtolist);
        submit = findViewById(R.id.submit);
        pastlink.setOnClickListener(this);
        pasttitel.setOnClickListener(this);
        pastdisc.setOnClickListener(this);
        uploadimg.setOnClickListener(this);
        addtolist.setOnClickListener(this);
        submit.setOnClickListener(this);
        newslink = findViewById(R.id.newslink);
        newstitel = findViewById(R.id.newstitel);
        newsdisc = findViewById(R.id.newsdisc);
        medianame=findViewById(R.id.medianame);
        category=findViewById(R.id.category);
        medianame.setOnClickListener(this);
        category.setOnClickListener(this);

        mediatype = new ArrayList<>();
        // The request runs asynchronously and adds names to the same mediatype list that is handed
        // to mediatypeAdapter below, so the names appear in the dropdown once they arrive.
        getmedialist();

        categorytype = new ArrayList<>();
        NewsCat = new ArrayList<>();
        // The stored categories must exist under "NewsCategory". The loop starts at index 1, so
        // the first entry is never offered, and entries of type "mix" are dropped. For example,
        // entries A, B, C, D where C has type "mix" produce the dropdown [B, D].
        NewsCat.addAll(Hawk.get("NewsCategory"));
        for(int i=1;i<NewsCat.size();i++)
        {
            if(!NewsCat.get(i).getType().equals("mix"))
            categorytype.add(NewsCat.get(i).getCategoryName());
        }

        // On finger lift this clears any error and opens the dropdown. Returning false lets the
        // view still handle the touch normally, so the text can be typed or edited.
        medianame.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    medianame.setError(null);
                    medianame.showDropDown();
                }
                return false;
            }
        });
        category.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_UP) {
                    category.setError(null);
                    category.showDropDown();
                }
                return false;
            }
        });

        mediatypeAdapter=new ArrayAdapter<String>
                (this,android.R.layout.simple_list_item_1,mediatype);
        medianame.setAdapter(mediatypeAdapter);
        medianame.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                medianame.showDropDown();
                medianame.clearFocus();
                InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                in.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                String SelectedItem = (String) parent.getItemAtPosition(position);
                // Finds the picked name's index in mediatype, which getmedialist filled in the
                // same order as newsMediaAddList's data, and takes that entry's media id. If two
                // providers share a name, the later match wins.
                for(int i=0;i<mediatype.size();i++) {
                    if(mediatype.get(i).equals(SelectedItem))
                    {
                        addmediaid = newsMediaAddList.getData().get(i).getNewsMediaId();
                    }
                }
                inmediatype = "default";
            }
        });

        categorytypeAdapter=new ArrayAdapter<String>
                (this,android.R.layout.simple_list_item_1,categorytype);
        category.setAdapter(categorytypeAdapter);
        category.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                category.showDropDown();
                category.clearFocus();
                InputMethodManager in = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                in.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
                String SelectedItem = (String) parent.getItemAtPosition(position);
                // categorytype skips the first and the "mix" entries, so look the id up in NewsCat by name
                for(int i=1;i<NewsCat.size();i++) {
                    if(!NewsCat.get(i).getType().equals("mix") && NewsCat.get(i).getCategoryName().equals(SelectedItem))
                    {
                        // The loop applies the same index-1 and non-"mix" filter used to build
                        // categorytype, so only offered entries can match. If two categories share
                        // a name, the later one's id wins.
                        categoryslected = NewsCat.get(i).getCategoryId();
                    }
                }
            }
        });
        // The adapter receives this activity as its addnewsdlt listener, so delete taps on a row
        // come back to Addnewsadapt.
        Addnewsadapter = new addnewsadapter(this, addnewslist, this);
        addnewslistview.setAdapter(Addnewsadapter);

        // Permission is checked once at start. If it is missing, the system request is only
        // started here, and permit stays false until an upload tap checks again.
        permit = isStoragePermissionGranted();
        // EasyImage is configured here and released in onDestroy.
        EasyImage.configuration(this);
    }

    /**
     * One handler serves every registered view. Each branch compares the clicked view by identity,
     * so only the matching branch runs.
     */
    @Override
    public void onClick(View v) {
        if(v == medianame)
        {
            medianame.showDropDown();
        }
        if(v == category)
        {
            category.showDropDown();
        }
        if(v == uploadimg)
        {
            // Without permission, this shows a toast and asks again. The gallery opens only on a
            // later tap after permission is granted, and the chosen image arrives in
            // onActivityResult.
            if(!permit)
            {
                Toast.makeText(this, "Try Again After Permition",Toast.LENGTH_LONG).show();
                permit = isStoragePermissionGranted();
            }
            else {
                EasyImage.openGallery(this, 0);
            }
        }
        if(v == submit)
        {
            // Submitting needs more than one queued item. With zero or one item, only the
            // explanatory dialog is shown.
            if(addnewslist.size()>1) {
                addnewssend();
            }
            else
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setMessage("Please insert minimum two hindi of same topics from two different media provider.After that start the comparison of start review.");
                builder.setCancelable(true);
                builder.setPositiveButton(
                        "Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
        if(v == addtolist)
        {
            // Checks run in a fixed order: category, link present, link matching Patterns.WEB_URL,
            // title, description, then media name. The first failure shows its toast and returns,
            // so the user sees one message at a time.
            if(categoryslected.equals(""))
            {
                Toast.makeText(this,"Please Select News Category",Toast.LENGTH_SHORT).show();
                return;
            }
            else if(newslink.getText().toString().equals(""))
            {
                Toast.makeText(this,"Please Insert News Link",Toast.LENGTH_SHORT).show();
                return;
            }
            else if(!Patterns.WEB_URL.matcher(newslink.getText().toString()).matches())
            {
                Toast.makeText(this,"Please Insert Proper Link",Toast.LENGTH_SHORT).show();
                return;
            }
            else if(newstitel.getText().toString().equals(""))
            {
                Toast.makeText(this,"Please Insert News Titel",Toast.LENGTH_SHORT).show();
                return;
            }
            else if(newsdisc.getText().toString().equals(""))
            {
                Toast.makeText(this,"Please Insert News Description",Toast.LENGTH_SHORT).show();
                return;
            }
            else if(medianame.getText().toString().equals(""))
            {
                Toast.makeText(this,"Please Insert Media Name",Toast.LENGTH_SHORT).show();
                return;
            }

            else
            {
                // When no dropdown entry was picked, the typed media name itself is sent in place
                // of a media id.
                if(inmediatype.equals("custom"))
                {
                    addmediaid = medianame.getText().toString();
                }
                AddNewsModel model = new AddNewsModel();
                model.setNewstitel(newstitel.getText().toString());
                model.setNewsdisc(newsdisc.getText().toString());
                model.setNewslink(newslink.getText().toString());
                model.setMediatype(inmediatype);
                model.setNewsmedianame(addmediaid);
                // The file and its Base64 form are attached only when an image has been picked and
                // read for this item.
                if(isimgtake) {
                    model.setImgfile(newimgfile);
                    model.setNewsimage(imagelink);
                }
                addnewslist.add(model);
                Addnewsadapter.notifyDataSetChanged();

                // The category is locked after the first queued item, so every item in the batch
                // shares the single category_id sent by addnewssend. It is unlocked only after a
                // successful submission.
                category.setEnabled(false);
                Toast.makeText(this, "News Added Successfully", Toast.LENGTH_SHORT).show();
                category.setEnabled(false);
                // Clears the per-item form and image state so the next item starts empty and does
                // not inherit this item's image. The category and the queued list are kept.
                newstitel.setText("");
                newsdisc.setText("");
                newslink.setText("");
                inmediatype = "custom";
                addmediaid = "";
                medianame.setText("");
                uploadimg.setText("Upload Image");
                newimgfile = null;
                imagelink = "";
                isimgtake = false;
            }
        }
        // Each paste button copies the text of the first item of the primary clip into its field.
        // It does nothing when the clipboard holds no clip.
        if (v == pastlink){
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard.hasPrimaryClip()) {
                CharSequence paste = clipboard.getPrimaryClip().getItemAt(0).getText();
                newslink.setText(paste);
            }
        }
        if (v == pasttitel){
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard.hasPrimaryClip()) {
                CharSequence paste = clipboard.getPrimaryClip().getItemAt(0).getText();
                newstitel.setText(paste);
            }
        }
        if (v == pastdisc){
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard.hasPrimaryClip()) {
                CharSequence paste = clipboard.getPrimaryClip().getItemAt(0).getText();
                newsdisc.setText(paste);
            }
        }
    }
    public void getmedialist()
    {
        // The progress dialog is removed on every outcome: success, a status other than "true", a
        // parse failure and a network error.
        Andyutil.showCustomProgressDialog(this, "Loading Media Type...", true);

            HashMap<String, String> params = new HashMap<>();
        try {
            // The stored state id is encrypted with EasyAES before sending. If encryption throws,
            // the parameter is left out and the request is still sent.
            params.put("state_id", EasyAES.encryptString(Hawk.get("StateID")));
        } catch (Exception e) {
            e.printStackTrace();
        }

        NetworkRequestNew.performAsyncRequest(restApi.getmedialist(params), (data) -> {

                Log.d("MediaList", " > > " + data);

            try {
                // The response is parsed with LoganSquare, and success means the status string
                // equals "true". Names are appended in response order, which keeps mediatype
                // indexes aligned with getData() for the dropdown lookup.
                newsMediaAddList = LoganSquare.parse(data, NewsMediaAddList.class);
                if (newsMediaAddList.getStatus().equals("true")) {
                    for(int i=0;i<newsMediaAddList.getData().size();i++)
                    {
                        String newsMediaName = newsMediaAddList.getData().get(i).getNewsMediaName();
                        mediatype.add(newsMediaName);
                    }
                    mediatypeAdapter.notifyDataSetChanged();

                } else {
                    Toast.makeText(this,"We are Maintaining App.Please try again later.",Toast.LENGTH_SHORT).show();
                }
                Andyutil.removeCustomProgressDialog();

                        } catch (IOException e) {
                Toast.makeText(this,"We are Maintaining App.Please try again later.",Toast.LENGTH_SHORT).show();
                Andyutil.removeCustomProgressDialog();
                        }

                }, (error) -> {
                    Andyutil.removeCustomProgressDialog();
                    Toast.makeText(this,"We are Maintaining App.Please try again later.",Toast.LENGTH_SHORT).show();
                });
    }

    @Override
    public void Addnewsdlt(int position) {
        addnewslist.remove(position);
        Addnewsadapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            Log.v("Permission","Permission: "+permissions[0]+ "was "+grantResults[0]);
        }
    }
    /**
     * On API 23 and later, this checks WRITE_EXTERNAL_STORAGE. When the permission is missing, it
     * starts an asynchronous request with request code 1 and returns false at once without waiting
     * for the answer.
     */
    public  boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Log.v("Permission","Permission is granted");
                return true;
            } else {
                Log.v("Permission","Permission is revoked");
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation
            Log.v("Permission","Permission is granted");
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // EasyImage turns the gallery result into callbacks. Picker errors are only printed, and
        // cancelling leaves the current image state unchanged.
        EasyImage.handleActivityResult(requestCode, resultCode, data, this, new DefaultCallback() {

            @Override
            public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
                e.printStackTrace();
            }

            @Override
            public void onImagePicked(File imageFile, EasyImage.ImageSource source, int type) {
                uploadimg.setSingleLine();
                uploadimg.setText(imageFile.toString());
                newimgfile = imageFile;
                Bitmap bitmap = null;
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                try {
                    bitmap = BitmapFactory.decodeFile(imageFile.getPath(), options);
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
                    imagelink = Base64.encodeToString(stream.toByteArray(), Base64.DEFAULT);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                }
                // The flag depends only on whether decoding produced a bitmap. If BitmapFactory
                // returns null, the compress call throws and the exception is caught, so the flag
                // stays false and the next item is queued without an image even though newimgfile
                // is set.
                isimgtake = bitmap != null;
                Toast.makeText(AddNews.this,imageFile.toString(),Toast.LENGTH_LONG).show();
            }

            @Override
            public void onCanceled(EasyImage.ImageSource source, int type) {
            }
        });
    }
    @Override
    protected void onDestroy() {
        // Releases the EasyImage configuration made in onCreate before the activity is torn down.
        EasyImage.clearConfiguration(this);
        super.onDestroy();
    }
    public void addnewssend()
    {
        // The progress dialog is removed on every outcome, as in getmedialist.
        Andyutil.showCustomProgressDialog(this, "Adding News...", true);

        Gson gson = new Gson();
        // The TypeToken supplies the generic List<AddNewsModel> type to Gson, so each queued model
        // becomes one object in the JSON array. Its keys follow Gson's mapping of the AddNewsModel
        // fields.
        JsonElement element = gson.toJsonTree(addnewslist, new TypeToken<List<AddNewsModel>>() {}.getType());
        JsonArray jsonArray = element.getAsJsonArray();

        HashMap<String, String> params = new HashMap<>();
        try {
            // State, user and category ids are each encrypted with EasyAES, while the news list is
            // sent as plain JSON text. If any encryption throws, the parameters after it are not
            // added, but the request is still sent.
            params.put("state_id", EasyAES.encryptString(Hawk.get("StateID")));
            params.put("user_id", EasyAES.encryptString(MainActivity.userid));
            params.put("category_id", EasyAES.encryptString(categoryslected));
            params.put("news_detail", String.valueOf(jsonArray));
        } catch (Exception e) {
            e.printStackTrace();
        }
        NetworkRequestNew.performAsyncRequest(restApi.addnews(params), (data) -> {

            try {
                // The response is parsed as NewsMediaAddList, using only its status and msg. On
                // "true" the whole screen resets: the category is unlocked and cleared, the form
                // is emptied, the queue is cleared and the server message is shown in a dialog. On
                // any other status only the message is shown, and the queue stays for another try.
                newsMediaAddList = LoganSquare.parse(data, NewsMediaAddList.class);
                if (newsMediaAddList.getStatus().equals("true")) {
                    category.setEnabled(true);
                    category.setText("");
                    categoryslected = "";
                    newstitel.setText("");
                    newsdisc.setText("");
                    newslink.setText("");
                    inmediatype = "custom";
                    addmediaid = "";
                    medianame.setText("");
                    uploadimg.setText("Upload Image");
                    newimgfile = null;
                    imagelink = "";
                    isimgtake = false;
                    addnewslist.clear();
                    Addnewsadapter.notifyDataSetChanged();
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(newsMediaAddList.getMsg());
                    builder.setCancelable(true);
                    builder.setPositiveButton(
                            "Ok",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    AlertDialog alert = builder.create();
                    alert.show();
                } else {
                    Toast.makeText(this, newsMediaAddList.getMsg(), Toast.LENGTH_SHORT).show();
                }
                Andyutil.removeCustomProgressDialog();

            } catch (IOException e) {
                Toast.makeText(this,"Please Try Again Later.",Toast.LENGTH_SHORT).show();
                Andyutil.removeCustomProgressDialog();
            }

        }, (error) -> {
            Andyutil.removeCustomProgressDialog();
            Toast.makeText(this,"Please Try Again Later.",Toast.LENGTH_SHORT).show();
        });
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}

/*
 * Shows one photo full width with its title, owner link and description. onCreate reads the image
 * URL, photo id, secret and area name from the intent and starts LoadPhotoTask. The task fetches
 * the photo info and bitmap off the UI thread into fields, then draws them on the UI thread.
 * Because the results live in fields, onConfigurationChanged can rebuild the layout for the new
 * orientation and apply the same bitmap and info again without downloading them.
 */
package com.garnotia.photo.travel.activity;

import alpha.garnotia.photo.travel.wallpaper.R;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.garnotia.photo.travel.data.Downloader;
import com.garnotia.photo.travel.data.Flickr;

public class PhotoView extends Activity {
	public static final String EXTRA_IMAGE_URL ="IMAGE_URL"; 
	public static final String EXTRA_AREANAME ="AREANAME"; 
    public static final String EXTRA_PHOTO_ID ="PHOTO_ID"; 
    public static final String EXTRA_PHOTO_SECRET ="PHOTO_SECRET"; 
    
    /**
     * Filled from the starting intent's extras; a missing extra leaves the field null.
     */
    String mUrl;
    /**
     * Written by the task in the background and read by setBitmap; stays null until the download
     * succeeds.
     */
    Bitmap mBitmap;
    String mAreaname;
    String mPhotoId;
    String mPhotoSecret;
    
    Flickr mFlickr;
    Flickr.PhotoInfo mPhotoInfo;
    /**
     * Kept only so onDestroy can cancel the running download.
     */
    AsyncTask mTask;
    
    ImageView mImage;
	TextView mTitle;
	TextView mPhotoTitle;
	TextView mUsername;
	TextView mDescription;
	ProgressBar mProgress;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the view fields before onCreate uses mTitle, so this call must stay ahead of
        // setText.
        setContentView();
        
        mFlickr = Flickr.get();
        Intent intent = getIntent();
        
        mUrl = intent.getStringExtra(EXTRA_IMAGE_URL);
        mPhotoId = intent.getStringExtra(EXTRA_PHOTO_ID);
        mPhotoSecret = intent.getStringExtra(EXTRA_PHOTO_SECRET);
        mAreaname = intent.getStringExtra(EXTRA_AREANAME);
        mTitle.setText(mAreaname);
        mTask = new LoadPhotoTask().execute(0);
    }
    
    /**
     * Inflates the layout again and rebinds every view field, so views from an earlier layout are
     * never updated after a rotation. Fullscreen is on only in landscape.
     */
    private void setContentView(){
		setContentView(R.layout.activity_photoview);
		
		mImage = findViewById(R.id.image);
		mTitle = findViewById(R.id.title);
		mPhotoTitle = findViewById(R.id.photo_title);
		mUsername = findViewById(R.id.photo_username);
		mDescription = findViewById(R.id.photo_description);
		mProgress = findViewById(R.id.progress);
		
		Configuration conf = getResources().getConfiguration();
		if (conf.orientation == Configuration.ORIENTATION_PORTRAIT) {
			getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		else {
			getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
		
    }
    
    /**
     * In portrait the image view is sized to the screen width at the bitmap's aspect ratio. For
     * example, a 1080-pixel screen and a 500x375 bitmap give scale 2.16 and height 810. In
     * landscape the bitmap is fitted inside the view instead. Nothing is drawn while the bitmap is
     * still null.
     */
    private void setBitmap(){
    	Configuration conf = getResources().getConfiguration();
    	if (mBitmap == null) return;
    	if (conf.orientation == Configuration.ORIENTATION_PORTRAIT) {
    		int vwidth = getResources().getDisplayMetrics().widthPixels;
    		float scale = (float)vwidth/mBitmap.getWidth();
    		ViewGroup.LayoutParams lp = mImage.getLayoutParams();
    		lp.height = (int) (mBitmap.getHeight() * scale);
    		mImage.setLayoutParams(lp);
    		mImage.setScaleType(ScaleType.CENTER_CROP);
    		mImage.setImageBitmap(mBitmap);
    	}
    	else {
    		mImage.setScaleType(ScaleType.FIT_CENTER);
    		mImage.setImageBitmap(mBitmap);
    	}
    }
    
    private void setPhotoInfo(){
    	// The area title is set before the null check, so it shows even when no photo info
    	// arrived.
    	mTitle.setText(mAreaname);
    	if (mPhotoInfo == null) return;
    	mPhotoTitle.setText(mPhotoInfo.getTitle());
    	
    	// The owner name is wrapped in an HTML anchor to the photo page and dropped into the
    	// by_username format string. Html.fromHtml turns the result into styled text.
    	String byUsername = String.format(getString(R.string.by_username), 
    			"<a href=\"" + mPhotoInfo.getUrl() + "\">" + mPhotoInfo.getUsername() + "</a>");
    	mUsername.setText(Html.fromHtml(byUsername));
    	// A tap on the name opens the photo URL with ACTION_VIEW.
    	mUsername.setOnClickListener(new OnClickListener(){
                public void onClick(View arg0) {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(mPhotoInfo.getUrl()));
                    startActivity(i);
                }
        });
    	if (mPhotoInfo.getDescription() != null)
    	mDescription.setText(Html.fromHtml(mPhotoInfo.getDescription()));
    	
    }
    
    /**
     * Re-applies the loaded state to the freshly inflated views; the order matters because
     * setBitmap and setPhotoInfo write into the views that setContentView just bound.
     */
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setContentView();
        setBitmap();
        setPhotoInfo();
        
    }
    
    /**
     * A download still running when the screen closes is cancelled, so it no longer holds this
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mTask.cancel(true);
    }
    
    private class LoadPhotoTask extends AsyncTask<Integer, Integer, Bitmap> {
        @Override
        public Bitmap doInBackground(Integer... params) {
        	// Runs on a worker thread. The info lookup finishes before the image download starts;
        	// a failed download leaves mBitmap null.
        	mPhotoInfo = mFlickr.getPhotoInfo(mPhotoId, mPhotoSecret);
            mBitmap = Downloader.loadPhotoBitmap(mUrl);
            return mBitmap;
        }

        public void onProgressUpdate(Integer... value) {
        }

        @Override
        protected void onPreExecute(){
        	mProgress.setVisibility(View.VISIBLE);
        }
        @Override
        public void onPostExecute(Bitmap result) {
        	// Runs on the UI thread after doInBackground. It reads the fields rather than the
        	// result, so it follows the same path as a rotation.
        	setBitmap();
        	setPhotoInfo();
        	mProgress.setVisibility(View.GONE);
        }

    }
}

package com.SysaRel.LeagueofLegendsChampions;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.PowerManager;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DatabaseHelper extends SQLiteOpenHelper
{
	protected static Dialog mDbDownloadProgress = null;
	
	private static final String PROPERTY_APP_VERSION = "appVersion";
	
    public static String DB_NAME = "lolstatic_us.mp3";										// Database name
    
    private String DB_PATH;															// Path to the database file
    private SQLiteDatabase mDataBase; 
 
    private final Context mContext;													// App context
 
    public DatabaseHelper(Context context) throws SQLiteException, IOException 
    {
        // The app version code doubles as the schema version, so each app update makes
        // SQLiteOpenHelper call onUpgrade, which recopies the database.
        super(context, DbLanguage.values()[context.getSharedPreferences("Champion", Context.MODE_PRIVATE).getInt("language", 0)].toString(), null, getAppVersion(context));
        this.mContext = context;														// Set context
        
        // Get language setting from user and find the correct DB_NAME
        SharedPreferences settings = mContext.getSharedPreferences("Champion", Context.MODE_PRIVATE);
        int language = settings.getInt("language", 0); 
        // The stored index picks the file name given to super() above, so it must stay within the
        // DbLanguage range; the static DB_NAME takes that same name.
        DB_NAME = getDatabaseName();
        
        DB_PATH = mContext.getDatabasePath(DB_NAME).getPath();
        
        try
        {
        	// Check if database has been downloaded or if app has been updated (and need to refresh database)
        	if (!isDbDownloaded(context, language))
        	{
        		// Thrown before anything is copied; callers are expected to catch this and start
        		// downloadDb for the selected language.
        		throw new SQLiteException("DB Not Downloaded");
        	}
        	else
        	{
                this.createDatabase();
        	}
        }
        catch (IOException mIOException)
        {
            throw new IOException("Unable to create database");
 
        }
    }
 
    public void createDatabase() throws IOException
    {
        // Set to false right here, so the copy below runs on every construction and replaces the
        // local database each time.
        boolean mDataBaseExist = false;
        
        if(!mDataBaseExist)
        {
            // Opening and closing once creates the file and the databases folder, so the
            // FileOutputStream in copyDatabase has a path to write to; it also triggers onUpgrade
            // after an app update.
            this.getWritableDatabase().close();
            try
            {
                copyDatabase();
            } 
            catch (IOException mIOException) 
            {
                throw new IOException("Error copying database");
            }
        }
    }
    
    public boolean checkDatabase() 
    {
        SQLiteDatabase checkDB = null;
        try
        {
            // A file that is missing or cannot be opened counts as absent; any exception other
            // than SQLiteException propagates.
            checkDB = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.OPEN_READONLY);
        }
        catch (SQLiteException mSQLiteException) 
        {}
        if (checkDB != null)
            checkDB.close();
        return checkDB != null ? true : false;
    }
 
    private void copyDatabase() throws IOException
    {
    	InputStream mInput;
    	// English ships in the APK assets; every other language is read from the private files
    	// area, where DownloadDbTask saved it under the same name.
    	if (DB_NAME.equals(DbLanguage.ENGLISH.toString()))
    		mInput = mContext.getAssets().open(DB_NAME);		//	Db in assets folder
    	else
    		mInput = mContext.openFileInput(DB_NAME);			// Db has been downloaded and located in data folder
    	
        OutputStream mOutput = new FileOutputStream(DB_PATH);
        byte[] mBuffer = new byte[1024];
        int mLength;
        
        // Copies 1024 bytes at a time; a read returning 0 or -1 ends the loop.
        try
        {
            while ((mLength = mInput.read(mBuffer)) > 0)
                mOutput.write(mBuffer, 0, mLength);
            mOutput.flush();
        }
        finally
        {
            // Close the streams
            mOutput.close();
            mInput.close();
        }
    }
 
    /**
     * Open database for queries
     * @throws SQLException
     */
    public void openDatabase() throws SQLException
    {
        // Must be called before runQuery, otherwise mDataBase is still null.
        mDataBase = SQLiteDatabase.openDatabase(DB_PATH, null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
    }
 
    @Override
    public synchronized void close() 
    {
        if(mDataBase != null)
            mDataBase.close();
        super.close();
    }
 
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Dont need this 
	}
 
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		Log.d("TESTING", "onUpgrade");
		if(newVersion > oldVersion)
		{
			try
            {
				Log.d("TESTING", "CopyDatabase");
                copyDatabase();
            } 
            catch (IOException mIOException) 
            {
                // Error instead of IOException because onUpgrade cannot declare checked
                // exceptions.
                throw new Error("Error copying database");
            }
		}
	}

    /**
     * Run a query on the database. WARNING: make sure to close cursor after retrieving data
     * @param query		SQL String
     * @param selectionArgs
     * @return
     */
    public Cursor runQuery(String query, String[] selectionArgs)
    {
    	return mDataBase.rawQuery(query, selectionArgs);
    }
    
    /**
     * Check if database has been downloaded. 
     * @param context
     * @param language
     * @return		True if has been downloaded OR English Language. False otherwise
     */
    public static boolean isDbDownloaded(Context context, int language)
    {
    	boolean response = true;
    	// Index 0 (English) always counts as present because it comes from assets.
    	if (language > 0)
    	{
	    	final SharedPreferences prefs = context.getSharedPreferences("Champion", Context.MODE_PRIVATE);
	        int registeredVersion = prefs.getInt(PROPERTY_APP_VERSION, Integer.MIN_VALUE);
	        
	        // A stored version from an older build marks downloaded files stale until a new
	        // download succeeds; a missing key stays Integer.MIN_VALUE and also fails.
	        if (registeredVersion != getAppVersion(context))		// App updated
    			response = false;
	        else if (language > 0)									// Other than English has been selected
	        {
	        	// check if file exists
	    		DbLanguage dbLang = DbLanguage.values()[language];
	    		String name = dbLang.toString();
	    		InputStream is;
				try 
				{
					is = context.openFileInput(name);
					is.close();
				} 
				catch(FileNotFoundException e)
				{
					response = false;
				} 
				catch (IOException e) 
				{
					response = false;
				}
	        }
    	}
        return response;
    }
    
    /**
     * Get App Version code
     * @param context
     * @return 		App version
     */
    public static int getAppVersion(Context context)
    {
        try 
        {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),0);
            return packageInfo.versionCode;
        } 
        catch (PackageManager.NameNotFoundException e) 
        {
            // should never happen
            throw new RuntimeException("Could not get package name: " + e);
        }
    }
    
    /**
     * function to handle downloading database for given language
     * @param context
     * @param language
     */
    public static void downloadDb(final Context context, final int language)
    {
    	DbLanguage dbLang = DbLanguage.values()[language];
		final String database = dbLang.toString();
		// The download URL is the base address with the database file name appended, and the file
		// is saved locally under that same name.
		final String url = UrlCalls.DATABASE.toString() + database;
		final String downloadLanguage = context.getResources().getStringArray(R.array.languages)[language];
		
		// Kept static because DownloadDbTask reads the progress bar and dialog from here; this
		// must be assigned before the task is constructed.
		mDbDownloadProgress = new Dialog(context);
        mDbDownloadProgress.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDbDownloadProgress.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        mDbDownloadProgress.setContentView(R.layout.dialog_download);
        mDbDownloadProgress.setCancelable(true);
        
        // Set download language
        TextView txt_title = (TextView)mDbDownloadProgress.findViewById(R.id.txt_title);
        txt_title.setText(context.getString(R.string.loading_downloading_language, downloadLanguage));
		
		// Setup Cancel button   
        Button btn_cancel = (Button)mDbDownloadProgress.findViewById(R.id.btn_cancel);
        btn_cancel.setOnClickListener(new View.OnClickListener() 
        {
			@Override
			public void onClick(View view) 
			{
				mDbDownloadProgress.cancel();
			}
		});
        
        final DownloadDbTask downloadTask = new DownloadDbTask(context);
        downloadTask.execute(url, database);
        
        // Setup cancel listener on dialog
        mDbDownloadProgress.setOnCancelListener(new DialogInterface.OnCancelListener() 
        {
			
			@Override
			public void onCancel(DialogInterface dialog) 
			{
				Log.d("TESTING", "Canceled");
				// Passing true interrupts the worker thread; doInBackground checks isCancelled
				// between reads and deletes the partial file.
				downloadTask.cancel(true);
			}
		});
    }
    
    // Async task for downloading database if necessary
    public static class DownloadDbTask extends AsyncTask<String, Integer, String> 
    {
        private Context mContext;
        private ProgressBar prg_progress;
        private PowerManager.WakeLock mWakeLock;
        
        public DownloadDbTask(Context context)
        {
            mContext = context;
            prg_progress = (ProgressBar)mDbDownloadProgress.findViewById(R.id.prg_progress);
        }
 
        @Override
 
        protected String doInBackground(String... sUrl) 
        {
            InputStream input = null;
            OutputStream output = null;
            HttpURLConnection connection = null;
            
            try 
            {
                URL url = new URL(sUrl[0]);
                connection = (HttpURLConnection) url.openConnection();
                connection.connect();
 
                // expect HTTP 200 OK, so we don't mistakenly save error report instead of the database
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
                {
                    return "Server returned HTTP " + connection.getResponseCode()
                            + " " + connection.getResponseMessage();
                }
 
                // this will be useful to display download percentage
                // might be -1: server did not report the length
                int fileLength = connection.getContentLength();
 
                // download the file
                input = connection.getInputStream();

                output = mContext.openFileOutput(sUrl[1], Context.MODE_PRIVATE);
                byte data[] = new byte[4096];
                long total = 0;
                int count;
                while ((count = input.read(data)) != -1) 
                {
                    // allow cancel in between downloading
                    if (isCancelled()) 
                    {
                        // The partial file is removed so isDbDownloaded does not treat a truncated
                        // download as complete.
                        mContext.deleteFile(sUrl[1]);
                        input.close();
                        return null;
                    }
                    total += count;
                    // publishing the progress....
                    if (fileLength > 0) // only if total length is known
                        publishProgress((int) (total * 100 / fileLength));
                    output.write(data, 0, count);
                }
            }
            catch (Exception e) 
            {
            	// Any failure deletes the partial file, and the message is returned for
            	// onPostExecute to display.
            	mContext.deleteFile(sUrl[1]);
                return e.toString();
            } 
            finally 
            {
                try 
                {
                    if (output != null)
                        output.close();
                    if (input != null)
                        input.close();
                } 
                catch (IOException ignored) 
                {
                }
 
                if (connection != null)
                    connection.disconnect();
            }
            return null;
        }
    
        @Override
        protected void onPreExecute() 
        {
            super.onPreExecute();
            // Show progress on screen
            PowerManager pm = (PowerManager) mContext.getSystemService(Context.POWER_SERVICE);
            // A partial wake lock keeps the CPU running during the download; onPostExecute, or
            // onCancelled when the user cancels, releases it.
            mWakeLock = pm.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, getClass().getName());
            mWakeLock.acquire();
            mDbDownloadProgress.show();
        }
 
        @Override
        protected void onProgressUpdate(Integer... progress) 
        {
            super.onProgressUpdate(progress);
            // if we get here, length is known, now set indeterminate to false and set maximum progress
            prg_progress.setIndeterminate(false);
            prg_progress.setMax(100);
            prg_progress.setProgress(progress[0]);
       }
 
        @Override
        protected void onPostExecute(String result) 
        {
        	mWakeLock.release();
            mDbDownloadProgress.dismiss();
            if (result != null)
            {
                Toast.makeText(mContext, "Download error: "+result, Toast.LENGTH_LONG).show();
            }
            else
            {
            	// Save to preferences
            	SharedPreferences settings = mContext.getSharedPreferences("Champion", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = settings.edit();
                // The version is recorded only after a successful download, which is what lets
                // isDbDownloaded accept the file.
                editor.putInt(PROPERTY_APP_VERSION, getAppVersion(mContext));
                editor.apply();
            	Toast.makeText(mContext, "File downloaded", Toast.LENGTH_SHORT).show();   
            }
         }

        @Override
        protected void onCancelled()
        {
        	mWakeLock.release();
        }
	}
    
    /**
     * The declaration order must match the R.array.languages entries and the stored "language"
     * index.
     */
    private enum DbLanguage
    {
    	ENGLISH("lolstatic_us.mp3"),
    	SPANISH("lolstatic_es.sqlite"),
    	FRENCH("lolstatic_fr.sqlite"),
    	GERMAN("lolstatic_de.sqlite"),
    	ITALIAN("lolstatic_it.sqlite"),
    	POLISH("lolstatic_pl.sqlite"),
    	GREEK("lolstatic_gr.sqlite"),
    	ROMANIAN("lolstatic_ro.sqlite"),
    	PORTUGUESE("lolstatic_br.sqlite"),
    	TURKISH("lolstatic_tr.sqlite"),
    	THAI("lolstatic_th.sqlite"),
    	VIETNAMESE("lolstatic_vn.sqlite"),
    	INDONESIAN("lolstatic_id.sqlite"),
    	RUSSIAN("lolstatic_ru.sqlite"),
    	KOREAN("lolstatic_kr.sqlite"),
    	CHINESE_CHINA("lolstatic_cn.sqlite"),
    	CHINESE_TAIWAN("lolstatic_tw.sqlite");
    	
    	private final String text;
    	
    	private DbLanguage(String text)
    	{
    		this.text = text;
    	}
    	
    	@Override
    	public String toString()
    	{
    		return text;
    	}
    }
}

/*
 * Downloads the file at a given URL into the download folder of external storage and then opens
 * the package installer on it, running as an AsyncTask. execute must be given "autoupdate"
 * followed by the URL: doInBackground checks the first argument and passes the second to
 * downloadFile. onPreExecute and onPostExecute show and remove dialog 0 of the owning activity
 * around the work. Download errors are only printed and skip the install.
 */
package com.selrilia.smartplaza.customer;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class SplazaUtil extends AsyncTask<String, Void, Void> {

    /**
     * Owning activity, used to show and remove the progress dialog and to start the installer.
     */
    private Activity activity;
    
    public SplazaUtil(Activity activity)
    {
        this.activity = activity;
    }

       
    /**
     * Does nothing when external storage is not mounted; on success it starts the installer from
     * this background thread via the activity.
     */
    public void downloadFile(String fileUrl)
    {
        String filePath = Environment.getExternalStorageDirectory() + "/download/";
        String fileName = "sample.apk";
        
        Boolean isSDCardExist = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
         
        if(isSDCardExist)
        {
                  
            Log.d("SDCARD", "sd card is exist");
              
            try {           
                //파일 디렉토리 확인 및 생성
                File f = new File(filePath);
                // The mkdirs result is only logged; if the folder still does not exist, the
                // FileOutputStream below throws and the catch returns.
                if(!f.isDirectory())
                {
                    if(f.mkdirs())
                    {
                        Log.d("downloadFile", filePath + " 생성");
                    }
                    else
                    {
                        Log.d("downloadFile", filePath + " 존재");
                    }
                }
                
                // download file into /sdcard/download
                fileName = fileUrl.split("/")[fileUrl.split("/").length - 1];
                Log.d("downloadFile", "파일이름 : " + fileName);
                String mPath = filePath + fileName;
                URL myFileUrl = new URL(fileUrl);
                  
                   
               HttpURLConnection conn = (HttpURLConnection) myFileUrl.openConnection();
               conn.setDoInput(true);
                conn.connect();

                try (InputStream is = conn.getInputStream();
                     FileOutputStream fos=new FileOutputStream(mPath)) {

                while (true) {
                      
                   // Copies one byte per read call until read returns -1; try-with-resources
                   // closes both streams and the finally block disconnects even if copying fails.
                   int read = is.read();

                   if (read == -1) break;
                   fos.write(read);
                }                
                } finally {
                    conn.disconnect();
                }
                Log.d("downloadFile", "파일생성완료");
    
            } catch (MalformedURLException e) {
                e.printStackTrace();
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
            catch(Exception e)
            {
                e.printStackTrace();
                return;
            }
            
            // Reached only after a successful copy, because every catch above returns before the
            // installer is started.
            File apkFile = new File(filePath + fileName);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Log.d("downloadFile", "파일설치시작");
              
             intent.setDataAndType(Uri.fromFile(apkFile),"application/vnd.android.package-archive");
             activity.startActivity(intent);
        }
    }
    
    
    protected Void doInBackground(String... params) {

        // Both params[0] and params[1] are read before the check, so execute needs at least two
        // arguments even when the first is not "autoupdate".
        Log.i("UPD", "params[0]:" + params[0] + ", params[1]:" + params[1]);

        if(params[0].equals("autoupdate"))
        {
            downloadFile(params[1]);
        }
         
         
        return null;
    }

    
    @Override
    protected void onPreExecute() {
        Log.i("UPD", "SplazaUtil.onPreExceute");


        // Runs on the UI thread before doInBackground; showDialog(0) relies on the activity's
        // onCreateDialog to build dialog 0, and onPostExecute removes it again.
        activity.showDialog(0);
    }
    

    @Override
    protected void onPostExecute(Void result) {
        activity.removeDialog(0);

        Log.i("UPD", "SplazaUtil.onPostExecute");
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
    
}

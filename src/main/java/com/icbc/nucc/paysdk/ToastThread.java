/*
 * Worker thread that shows one toast with the given text. It prepares its own Looper because Toast
 * needs one on the calling thread.
 */
package com.icbc.nucc.paysdk;

import android.content.Context;
import android.os.Looper;
import android.widget.Toast;

class ToastThread extends Thread
{
  ToastThread(PaySdkClient paramPaySdkClient, Context paramContext, String paramString)
  {
    this.host = paramPaySdkClient;
    this.context = paramContext;
    this.message = paramString;
    setName("com/icbc/nucc/paysdk/b");
  }

  @Override
  public void run()
  {
    // A worker thread needs its own looper to show a toast
    Looper.prepare();
    // Duration 0 is Toast.LENGTH_SHORT; Looper.loop then runs the toast's messages on this thread.
    Toast.makeText(this.context, this.message, 0).show();
    Looper.loop();
  }

  final String message;
  final Context context;
  final PaySdkClient host;
}

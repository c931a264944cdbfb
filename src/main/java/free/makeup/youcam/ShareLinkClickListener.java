/*
 * On click, it opens a fixed web page with an ACTION_VIEW intent when host.isNetworkAvailable()
 * returns true, and otherwise shows a long toast asking the user to connect.
 */
package free.makeup.youcam;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

class ShareLinkClickListener
    implements android.view.View.OnClickListener
{

    final Imageselection hostCopy;
    final Imageselection host;

    ShareLinkClickListener(Imageselection imageselection)
    {
        hostCopy = imageselection;
        host = hostCopy;
    }

    @Override
    public void onClick(View view)
    {
        host.isNetworkAvailable();
        if (host.isNetworkAvailable())
        {
            // startActivity throws ActivityNotFoundException if no installed app handles the view
            // intent.
            host.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("http://www.app-maker.example/trendy-hair-style/")));
        } else
        {
            Toast.makeText(host, "Please connect to Internet", Toast.LENGTH_LONG).show();
        }
    }
}

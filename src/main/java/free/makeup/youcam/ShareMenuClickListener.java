/*
 * Handles the popup menu opened through MenuClickListener. Each known item (rate, share app, more
 * apps, privacy policy) starts a view or send intent only when host.activity reports a network
 * connection. With no connection, or with an unknown item, nothing happens. It always returns
 * true, telling PopupMenu the click was handled.
 */
package free.makeup.youcam;

import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.PopupMenu;

class ShareMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    final MenuClickListener host;

    ShareMenuClickListener(MenuClickListener host) {
        this.host = host;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.rate_us:
                if (host.activity.isNetworkConnected()) {
                    // The market scheme opens the store listing for this package; if no app on the
                    // device handles it, startActivity throws ActivityNotFoundException, which
                    // this case does not catch.
                    host.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + host.activity.getPackageName())));
                    break;
                }
                break;
            case R.id.share_app:
                if (host.activity.isNetworkConnected()) {
                    // Only this case catches failures, so a failed chooser launch is dropped
                    // without any message.
                    try {
                        Intent shareIntent = new Intent("android.intent.action.SEND");
                        shareIntent.setType("text/plain");
                        shareIntent.putExtra("android.intent.extra.SUBJECT", host.activity.getResources().getString(R.string.app_name));
                        // The text holds the store web page for this app's own package name, so it
                        // follows the package without edits.
                        shareIntent.putExtra("android.intent.extra.TEXT", " Download App from https://play.google.com/store/apps/details?id=" + host.activity.getPackageName());
                        host.activity.startActivity(Intent.createChooser(shareIntent, "Share Application"));
                        break;
                    } catch (Exception e) {
                        break;
                    }
                }
                break;
            case R.id.more_app:
                if (host.activity.isNetworkConnected()) {
                    // The targets for more apps and the privacy policy come from string resources
                    // rather than from code.
                    host.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(host.activity.getResources().getString(R.string.more_app))));
                    break;
                }
                break;
            case R.id.privacy_policy:
                if (host.activity.isNetworkConnected()) {
                    host.activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(host.activity.getResources().getString(R.string.privacy_policy))));
                    break;
                }
                break;
        }
        // Returning true even for skipped or unknown items tells the menu the click was consumed.
        return true;
    }
}

/*
 * Invite screen with three buttons, each sending an invite text that ends with a store link built
 * from the app_package_id string. One button opens a general chooser, one sends straight to a
 * single fixed messaging package, and the third first saves a bundled invite image to MediaStore
 * on a background thread, then attaches that image together with the text to a package-restricted
 * share. When no activity can handle the intent, the chooser and messenger paths show a toast with
 * a custom layout. A banner ad is loaded once the buttons are wired.
 */
package shareit.sharekar.midrop.easyshare.copydata.invite;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;

import com.example.resources.CoroutineThread;

import app.core.AdConfig;

import shareit.sharekar.midrop.easyshare.copydata.BaseParentActivityForShareOn;
import shareit.sharekar.midrop.easyshare.copydata.R;

public class MainInvite extends BaseParentActivityForShareOn
{

    /**
     * The three buttons are bound in onCreate and remain null until the layout has been set.
     */
    public Button whatsappButton;
    public Button messengerButton;
    public Button inviteButton;

    @Override
    public void onCreate( Bundle savedInstanceState )
    {
        super.onCreate( savedInstanceState );
        // The layout must be set before the findViewById calls below, otherwise they return null.
        setContentView( R.layout.activity_main_invite );

        whatsappButton  = findViewById( R.id.whatsapp_button );
        messengerButton = findViewById( R.id.messenger_button );
        inviteButton    = findViewById( R.id.invite_button );

        whatsappButton.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick( View view )
                    {
                        shareViaWhatsapp();
                    }
                }
        );

        messengerButton.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick( View v )
                    {
                        shareViaMessenger();
                    }
                }
        );

        inviteButton.setOnClickListener(
                new View.OnClickListener()
                {
                    @Override
                    public void onClick( View v )
                    {
                        shareViaChooser( this );
                    }
                }
        );

        loadBannerAd( AdConfig.instance.getBannerAdId(), 9 );
    }

    public static Bitmap drawableToBitmap( Drawable drawable )
    {
        if( drawable instanceof BitmapDrawable )
        {
            // A BitmapDrawable already holds a bitmap, so it is returned directly without drawing.
            return ( (BitmapDrawable) drawable ).getBitmap();
        }

        // Other drawables are drawn into a new ARGB_8888 bitmap at their intrinsic size, for
        // example 200x100 pixels uses 200*100*4 = 80,000 bytes; a drawable with no intrinsic size
        // reports -1, and createBitmap throws IllegalArgumentException for it.
        Bitmap bitmap = Bitmap.createBitmap( drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888 );
        Canvas canvas = new Canvas( bitmap );
        // The bounds must cover the whole canvas, otherwise the drawable paints into whatever
        // bounds it had before, or into none.
        drawable.setBounds( 0, 0, canvas.getWidth(), canvas.getHeight() );
        drawable.draw( canvas );
        return bitmap;
    }

    public final void shareViaChooser( View.OnClickListener listener )
    {
        Intent shareIntent = new Intent( Intent.ACTION_SEND );
        // A plain-text type lets the chooser list any app that accepts shared text.
        shareIntent.setType( "text/plain" );
        shareIntent.putExtra( Intent.EXTRA_SUBJECT, "ShareOn is the best file sharing app I have ever used. Download and try it!" );
        shareIntent.putExtra( Intent.EXTRA_TEXT, "FileManager is the best file managing app I have ever used. Download and try it! \n https://play.google.com/store/apps/details?id=" + getString( com.example.resources.R.string.app_package_id ) );
        try
        {
            // The chooser always shows a picker; ActivityNotFoundException is caught here when the
            // system cannot start it.
            startActivity( Intent.createChooser( shareIntent, "Invite a Friend" ) );
        }
        catch( ActivityNotFoundException aex )
        {
            Toast toast = new Toast( MainInvite.this );
            toast.setDuration( Toast.LENGTH_SHORT );
            // The layout is inflated with a null root because the toast, not a parent view, owns
            // it once setView is called.
            View toastLayout = LayoutInflater.from( MainInvite.this ).inflate // toast layout inflate
            (
                    R.layout.custom_toast,
                    null
            );
            TextView message = (TextView)toastLayout.findViewById( R.id.toast_text );
            message.setText( "This app is not installed" );
            toast.setView( toastLayout );
            toast.show();
        }
    }
    public final void shareViaMessenger()
    {
        Intent shareIntent = new Intent( Intent.ACTION_SEND );
        shareIntent.setType( "text/plain" );
        // setPackage limits the intent to one app; if that app is missing, startActivity throws
        // ActivityNotFoundException and the toast below is shown.
        shareIntent.setPackage( "com.facebook.orca" );
        shareIntent.putExtra( Intent.EXTRA_TEXT, "ShareOn is the best file sharing app I have ever used. Download and try it!" );
        shareIntent.putExtra( Intent.EXTRA_TEXT, "FileManager is the best file managing app I have ever used. Download and try it! \n https://play.google.com/store/apps/details?id=" + getString( com.example.resources.R.string.app_package_id ) );
        try
        {
            startActivity( shareIntent );
        }
        catch( ActivityNotFoundException aex )
        {
            Toast toast = new Toast( MainInvite.this );
            toast.setDuration( Toast.LENGTH_SHORT );
            View toastLayout = LayoutInflater.from( MainInvite.this ).inflate // toast layout inflate
            (
                    R.layout.custom_toast,
                    null
            );
            TextView message = (TextView)toastLayout.findViewById( R.id.toast_text );
            message.setText( "Messenger has not been installed" );
            toast.setView( toastLayout );
            toast.show();
        }
    }
    public final void shareViaWhatsapp()
    {
        try
        {
            // The intent is final so both callbacks fill the same object: the background step may
            // add the image stream, and onPostExecute adds the text and the package.
            final Intent shareIntent = new Intent( Intent.ACTION_SEND );
            shareIntent.setType( "image/*" );
            new CoroutineThread()
            {
                @Override
                public void doInBackground()
                {
                    Drawable drawable;
                    Bitmap   bitmap;

                    try
                    {
                        // Any failure while loading, converting or saving the image is swallowed
                        // by the empty catch, so the share still goes out with text only.
                        drawable = ResourcesCompat.getDrawable( getResources() , R.drawable.invite_image, null );
                        if( drawable != null )
                        {
                            bitmap = drawableToBitmap( drawable );

                            // insertImage adds the bitmap to the device's image store under this
                            // title and returns its content URI as a string, or null on failure;
                            // every click adds another entry.
                            String fileUri = MediaStore.Images.Media.insertImage
                                    (
                                            getContentResolver(),
                                            bitmap,
                                            "fileManagerInvite",
                                            null
                                    );
                            // isEmpty covers both null and "", so no stream is attached when
                            // saving failed.
                            if( !TextUtils.isEmpty( fileUri ) )
                            {
                                Uri bmpUri = Uri.parse( fileUri );
                                if( bmpUri != null ) shareIntent.putExtra( Intent.EXTRA_STREAM, bmpUri );
                            }
                        }
                    }
                    catch( Exception ignored ) { }
                }
                @Override
                public void onPostExecute()
                {
                    String shareContent  = "FileManager is the best file managing app I have ever used. Download and try it! \n https://play.google.com/store/apps/details?id=" + getString( com.example.resources.R.string.app_package_id );
                    shareIntent.putExtra( Intent.EXTRA_TEXT, shareContent );
                    // The package is set just before sending, so the chooser lists only that app.
                    shareIntent.setPackage( "com.whatsapp" );
                    startActivity( Intent.createChooser( shareIntent, "Invite a Friend" ) );
                }
            }.execute();
        }
        catch( ActivityNotFoundException aex )
        {
            Toast toast = new Toast( MainInvite.this );
            toast.setDuration( Toast.LENGTH_SHORT );
            View toastLayout = LayoutInflater.from( MainInvite.this ).inflate // toast layout inflate
            (
                    R.layout.custom_toast,
                    null
            );
            TextView message = (TextView)toastLayout.findViewById( R.id.toast_text );
            message.setText( "Whatsapp has not been installed" );
            toast.setView( toastLayout );
            toast.show();
        }
    }


}

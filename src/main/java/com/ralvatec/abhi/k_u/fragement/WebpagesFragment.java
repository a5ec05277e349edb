/*
 * Shows a titled web page inside a fragment. The three-argument constructor puts the url and title
 * into the fragment's arguments, onCreate reads them back, and onCreateView sets the title text
 * and loads the url into a WebView. That WebView's client keeps followed links in the same view.
 * Three exact titles also get a wide viewport and zoom controls, while any other title gets only
 * JavaScript and overview mode.
 */
package com.ralvatec.abhi.k_u.fragement;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ralvatec.abhi.k_u.R;

@SuppressLint("ValidFragment")
public class WebpagesFragment extends Fragment
{
    String title,getUrl;
    WebView wvWebPages;
    Activity activity;

    // The system re-creates the fragment with this constructor, e.g. on rotation; onCreate then
    // takes the url and title back from the arguments.
    public WebpagesFragment()
    {
    }

    public WebpagesFragment(String getUrl,String title,Activity activity)
    {
        this.getUrl=getUrl;
        this.title=title;
        this.activity=activity;
        // Storing the values in arguments as well as fields lets a re-created instance get them
        // back in onCreate.
        Bundle bundle=new Bundle();
        bundle.putString("URL",getUrl);
        bundle.putString("TITLE",title);
        setArguments(bundle);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Needs arguments holding the "URL" and "TITLE" keys to have been set before onCreate.
        getUrl=getArguments().getString("URL");
        title=getArguments().getString("TITLE");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View rootview=inflater.inflate(R.layout.fragment_webpages,container,false);

        TextView tvTitle=(TextView)rootview.findViewById(R.id._tv_title);

        tvTitle.setText(title);


        // The title must be non-null here, and the match is case-sensitive, so "Fees" gets zoom
        // but "fees" takes the else branch.
        if(title.equals("Academic Calender") || title.equals("Fees") || title.equals("Full Website"))
        {
            wvWebPages=(WebView)rootview.findViewById(R.id._webview);

            wvWebPages.getSettings().setJavaScriptEnabled(true);

            wvWebPages.getSettings().setLoadWithOverviewMode(true);
            // Together with overview mode, the page lays out at its own width and is zoomed out to
            // fit the screen.
            wvWebPages.getSettings().setUseWideViewPort(true);

            wvWebPages.getSettings().setBuiltInZoomControls(true);
            wvWebPages.setWebViewClient(new MyBrowser());
            wvWebPages.loadUrl(getUrl);

        }

        else
        {
            wvWebPages=(WebView)rootview.findViewById(R.id._webview);

            wvWebPages.getSettings().setJavaScriptEnabled(true);

            wvWebPages.getSettings().setLoadWithOverviewMode(true);
            wvWebPages.setWebViewClient(new MyBrowser());
            wvWebPages.loadUrl(getUrl);
        }


            return rootview;

    }

    // loads followed links inside the web view instead of opening them in a browser
    private class MyBrowser extends WebViewClient
    {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            view.loadUrl(url);
            // Returning true marks the url as handled, so the WebView does not hand it to another
            // app.
            return true;
        }
    }


}

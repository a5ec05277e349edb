package com.ralvatec.abhi.k_u.fragement;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvatec.abhi.k_u.R;

/**
 * College login: the website's login page, shown the way the web sections show theirs.
 */
@SuppressLint("ValidFragment")
public class LoginFragment extends WebpagesFragment
{
    public LoginFragment()
    {
        super(null,"College Login",null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        getUrl=getResources().getString(R.string.url_college_login);
        return super.onCreateView(inflater, container, savedInstanceState);
    }
}

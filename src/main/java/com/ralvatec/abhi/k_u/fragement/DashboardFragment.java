/*
 * Shows the home screen as a three-column grid of fifteen tiles and opens a screen when a tile is
 * tapped. Labels and icons sit in two parallel arrays passed to GridAdapter, and ItemClickSupport
 * forwards taps to onItemClicked. That method maps the position either to a web page or to a
 * dedicated fragment. A web page is loaded by WebpagesFragment, with a URL from string resources
 * and a title from the shared static list. Every transition replaces whatever is in the activity's
 * mContainer, using the same slide animations.
 */
package com.ralvatec.abhi.k_u.fragement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvatec.abhi.k_u.R;
import com.ralvatec.abhi.k_u.adapter.GridAdapter;
import com.ralvatec.abhi.k_u.util.ItemClickSupport;

import java.util.ArrayList;

public class DashboardFragment extends Fragment implements ItemClickSupport.OnItemClickListener
{
    RecyclerView rvGridView;

    /**
     * Order matters: onItemClicked switches on the position, and arrGridIcon must follow the same
     * order and length.
     */
    String[] arrGridText = {"UNIVERSITY PROFILE", "ACADEMIC CALENDER", "PROGRAMS", "FEE STRUCTURE", "MAP/ DIRECTIONS", "PHOTOS"
            , "CONTACTS", "RESULTS", "ANNOUNCEMENTS", "EVENTS", "GRIEVANCE", "COLLEGE LOGIN", "REMINDERS", "FULL WEBSITE"
            , "FEEDBACK"};

    /**
     * Icon for each tile, indexed like arrGridText; GridAdapter reads one entry per label.
     */
    int[] arrGridIcon = {R.drawable.ic_profile, R.drawable.ic_calender, R.drawable.ic_programs, R.drawable.ic_fees
            , R.drawable.ic_maps, R.drawable.ic_photos, R.drawable.ic_contacts, R.drawable.ic_results, R.drawable.ic_announcements
            , R.drawable.ic_events, R.drawable.ic_gravience, R.drawable.ic_login, R.drawable.ic_reminder, R.drawable.ic_full_website
            , R.drawable.ic_feedback};


    // Titles for the screens that tiles open, indexed by tile position. Their wording differs
    // from the tile labels.
    // The drawer lists them too, through NavAdapter.
    public static final ArrayList<String> arrayList = new ArrayList<>();
    static {
        arrayList.add("University Profile");
        arrayList.add("Academic Calender");
        arrayList.add("Programs");
        arrayList.add("Fees");
        arrayList.add("Maps/ Directions");
        arrayList.add("Photos");
        arrayList.add("Contacts");
        arrayList.add("Results");
        arrayList.add("Announcements");
        arrayList.add("Events");
        arrayList.add("Grievance");
        arrayList.add("College Login");
        arrayList.add("Reminders");
        arrayList.add("Full Website");
        arrayList.add("Feedback");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View rootView=inflater.inflate(R.layout.fragment_dashboard,container,false);
        rvGridView = (RecyclerView)rootView.findViewById(R.id._RecyclerGrid);
        // Fixed size tells the RecyclerView that adapter changes do not change its own size, which
        // suits a grid whose fifteen tiles are set once here.
        rvGridView.setHasFixedSize(true);
        // 3 is the column count, so fifteen tiles make five full rows.
        rvGridView.setLayoutManager(new GridLayoutManager(getActivity(),3));
        rvGridView.setAdapter(new GridAdapter(arrGridIcon,arrGridText));

        // Registering this fragment as the listener routes taps on the grid's items to
        // onItemClicked with the tapped position.
        ItemClickSupport.addTo(rvGridView).setOnItemClickListener(this);
        return rootView;
    }

    /**
     * Opens the screen of the tile at position. DashboardActivity's drawer rows call it too.
     */
    @Override
    public void onItemClicked(RecyclerView recyclerView, int position, View v) {
        // Positions 0 to 6 and 13 open web pages. Positions 7, 11, 12 and 14 open the result,
        // login, reminder and feedback fragments. Positions 8, 9 and 10 fall to default and do
        // nothing. For example, position 3 loads url_fees titled "Fees".
        switch (position)
        {
            case 0:
                fragmentWebPages(getResources().getString(R.string.url_university_profile),arrayList.get(position));
                break;
            case 1:
                fragmentWebPages(getResources().getString(R.string.url_acadmic_calender),arrayList.get(position));
                break;

            case 2:
                fragmentWebPages(getResources().getString(R.string.url_programs),arrayList.get(position));
                break;
            case 3:
                fragmentWebPages(getResources().getString(R.string.url_fees),arrayList.get(position));
                break;
            case 4:
                fragmentWebPages(getResources().getString(R.string.url_map),arrayList.get(position));
                break;
            case 5:
                fragmentWebPages(getResources().getString(R.string.url_gallery),arrayList.get(position));
                break;
            case 6:
                fragmentWebPages(getResources().getString(R.string.url_contact_us),arrayList.get(position));
                break;
            case 7:
                // getActivity() must be non-null here, so this works only while the fragment is
                // attached; the same holds for every branch and for fragmentWebPages.
                FragmentManager fragmentManager7 = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction7 = fragmentManager7.beginTransaction();
                Fragment fragment7 = new ResultFragment();
                // Custom animations apply only to operations added after this call, so it has to
                // come before replace.
                transaction7.setCustomAnimations(R.anim.pull_in_right,R.anim.push_out_left);
                transaction7.replace(R.id.mContainer, fragment7);
                // The transaction is not added to the back stack, so the dashboard is replaced
                // rather than kept beneath the new screen.
                transaction7.commit();
                break;
            case 11:
                FragmentManager fragmentManager11 = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction11 = fragmentManager11.beginTransaction();
                Fragment fragment11 = new LoginFragment();
                transaction11.setCustomAnimations(R.anim.pull_in_right,R.anim.push_out_left);
                transaction11.replace(R.id.mContainer, fragment11);
                transaction11.commit();
                break;
            case 12:
                FragmentManager fragmentManager12 = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction12 = fragmentManager12.beginTransaction();
                Fragment fragment12 = new AlarmFragment();
                transaction12.setCustomAnimations(R.anim.pull_in_right,R.anim.push_out_left);
                transaction12.replace(R.id.mContainer, fragment12);
                transaction12.commit();
                break;
            case 13:
                fragmentWebPages(getResources().getString(R.string.url_full_website),arrayList.get(position));
                break;
            case 14:
                FragmentManager fragmentManager14 = getActivity().getSupportFragmentManager();
                FragmentTransaction transaction14 = fragmentManager14.beginTransaction();
                Fragment fragment14 = new FeedbackFragment();
                transaction14.setCustomAnimations(R.anim.pull_in_right,R.anim.push_out_left);
                transaction14.replace(R.id.mContainer, fragment14);
                transaction14.commit();
                break;
            default:
                break;
        }
    }

    /**
     * Shared path for the web-page tiles: builds a WebpagesFragment from the URL, the title and
     * the activity, and swaps it into mContainer with the same animations as the other branches.
     */
    void fragmentWebPages(String getUrl,String titlefragment)
    {
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment fragment = new WebpagesFragment(getUrl,titlefragment,getActivity());
        transaction.setCustomAnimations(R.anim.pull_in_right,R.anim.push_out_left);
        transaction.replace(R.id.mContainer, fragment);
        transaction.commit();
    }
}

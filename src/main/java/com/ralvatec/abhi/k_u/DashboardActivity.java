/*
 * Hosts the dashboard screen. onCreate inflates the layout and wires an ActionBarDrawerToggle into
 * the drawer. It fills the drawer's list from DashboardFragment's shared list, and on a first
 * start it places a DashboardFragment in R.id.mContainer. A tap on a drawer row puts a fresh
 * DashboardFragment in the container and forwards the same position to that fragment's click
 * handler, so drawer rows and grid tiles open the same screens. onPostCreate matches the toggle's
 * icon to the drawer state, and onOptionsItemSelected lets the toggle take the home button before
 * the default handling.
 */
package com.ralvatec.abhi.k_u;

import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;

import com.ralvatec.abhi.k_u.adapter.NavAdapter;
import com.ralvatec.abhi.k_u.fragement.DashboardFragment;
import com.ralvatec.abhi.k_u.util.ItemClickSupport;

/**
 * Shows DashboardFragment in R.id.mContainer, and a drawer listing the same sections as its tiles.
 */
public class DashboardActivity extends AppCompatActivity {

    DrawerLayout drawerLayout;
    ActionBarDrawerToggle drawerToggle;
    RecyclerView rvNav;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard);

        drawerLayout = (DrawerLayout)findViewById(R.id._drawer_layout);
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        rvNav = (RecyclerView)findViewById(R.id._rv_nav);
        rvNav.setLayoutManager(new LinearLayoutManager(this));
        rvNav.setAdapter(new NavAdapter(DashboardFragment.arrayList, this));
        ItemClickSupport.addTo(rvNav).setOnItemClickListener(new ItemClickSupport.OnItemClickListener() {
            @Override
            public void onItemClicked(RecyclerView recyclerView, int position, View v) {
                // The row opens what the tile at the same position opens, through the dashboard.
                DashboardFragment dashboardFragment = new DashboardFragment();
                // commitNow attaches the fragment before the next line runs, so its onItemClicked
                // acts on a fragment that is already in the container.
                getSupportFragmentManager().beginTransaction().replace(R.id.mContainer, dashboardFragment).commitNow();
                dashboardFragment.onItemClicked(recyclerView, position, v);
                drawerLayout.closeDrawers();
            }
        });

        // On a re-creation, e.g. a rotation, the system has already restored the shown fragment.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.mContainer, new DashboardFragment()).commit();
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Runs after the activity's state is restored, so the toggle's indicator matches whether
        // the drawer was left open.
        drawerToggle.syncState();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home button opens and closes the drawer.
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }
}

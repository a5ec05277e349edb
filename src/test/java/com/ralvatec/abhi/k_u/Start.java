package com.ralvatec.abhi.k_u;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;

/**
 * The start (see README): the app hosted under Robolectric with the results stand-in running. It
 * launches the manifest's launcher activity, lets the splash pass and prints the dashboard's tiles.
 */
public class Start extends AppTest
{
    @Test
    public void start() throws Exception {
        DashboardActivity dashboard = dashboard();
        RecyclerView grid = dashboard.findViewById(R.id._RecyclerGrid);
        StringBuilder screen = new StringBuilder(dashboard.getTitle() + "\n");
        for (int position = 0; position < grid.getAdapter().getItemCount(); position++) {
            grid.scrollToPosition(position);
            idle();
            TextView tile = grid.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id._tv_grid);
            screen.append(String.format("%-22s", tile.getText())).append(position % 3 == 2 ? "\n" : "");
        }
        System.out.print(screen);
    }
}

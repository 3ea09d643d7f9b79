/*
 * Shows a list of strings with the platform's simple_list_item_1 layout, one TextView row per
 * string.
 */
package br.com.dranero.vozmulhergoogle.view.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

public class MinhaListaListAdapter extends ArrayAdapter<String> {

    public MinhaListaListAdapter(Context context, ArrayList<String> favoritos) {
        super(context, android.R.layout.simple_list_item_1, favoritos);
    }
}

/*
 * Loads the saved favorites through Sistema, shows them as one text row each in the
 * lista_favoritos list, and turns a long press on a row into a delete request for that row's
 * position and text.
 */
package br.com.dranero.vozmulhergoogle;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import br.com.dranero.vozmulhergoogle.view.adapter.MinhaListaListAdapter;

public class MainActivity extends AppCompatActivity {

    /**
     * The tests read the list through this static field.
     */
    public static ListView list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Runs before Sistema.favoritos is handed to the adapter below.
        Sistema.carregaFavoritos(this);

        list = findViewById(R.id.lista_favoritos);
        list.setAdapter(new MinhaListaListAdapter(this, Sistema.favoritos));
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                Sistema.deleteFavorito(MainActivity.this, position, Sistema.favoritos.get(position));
                // Returning true consumes the long press, so no ordinary click follows it.
                return true;
            }
        });
    }
}

/*
 * Keeps up to ten favorite texts in a shared static list backed by default SharedPreferences under
 * keys favorito_0 to favorito_9. carregaFavoritos must run before the other methods, because
 * favoritos stays null until it builds the list. salvaFavoritos and deleteFavorito each show a
 * yes/no AlertDialog. On confirmation they change the list, rewrite all ten keys in list order,
 * show a toast and, when MainActivity.list exists, give it a fresh MinhaListaListAdapter over the
 * same list.
 */
package br.com.dranero.vozmulhergoogle;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.Html;
import android.widget.Toast;

import br.com.dranero.vozmulhergoogle.view.adapter.MinhaListaListAdapter;

import java.util.ArrayList;

public class Sistema {

    /**
     * The newest favorite sits at index 0, and this order is the order written to the preference
     * keys.
     */
    public static ArrayList<String> favoritos;


    public static void carregaFavoritos(Context context){
        favoritos = new ArrayList<>();

        SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(context);
        // Empty or absent keys are skipped, so a single value stored only at favorito_3 loads as a
        // one-item list at index 0.
        for (int i = 0; i < 10; i++) {
            if( !preferencias.getString("favorito_"+i,"").equalsIgnoreCase("")){
                favoritos.add(preferencias.getString("favorito_"+i,""));
            }
        }

    }

    /**
     * A duplicate is ignored and keeps its current position; a new text goes to the front.
     */
    public static void addFavorito(String texto){
        if(!favoritos.contains(texto)) {
            favoritos.add(0, texto);
        }
    }

    public static void salvaFavoritos(final Context context, final String texto){

        final AlertDialog ad = new AlertDialog.Builder(context).create();
        String textoBd = "<b> "+texto+"</b> ";
        // Long texts are cut for the dialog only: a 25-character text shows its first 20
        // characters followed by ..., while the full text is what gets saved.
        if (texto.length() > 20) textoBd = "<b> "+texto.substring(0, 20) + "...</b> ";

        // With ten or more stored, the dialog warns that the last entry will be dropped.
        if(favoritos.size()>= 10){
            ad.setTitle(context.getString(R.string.lista_cheia));
            ad.setMessage(Html.fromHtml(context.getString(R.string.ao_salvar) + textoBd+context.getString(R.string.ultimo_sera_excluido)));
        }else{
            ad.setTitle(context.getString(R.string.favorito));
            ad.setMessage(Html.fromHtml(context.getString(R.string.deseja_salvar)+textoBd+context.getString(R.string.na_sua_lista)));
        }

        // The confirming sim label is placed in the negative button slot and nao in the positive
        // one.
        ad.setButton(AlertDialog.BUTTON_NEGATIVE,context.getString(R.string.sim),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Sistema.addFavorito(texto);
                // Trims the list back to ten. With ten stored, the new text enters at index 0 and
                // pushes the old last entry to index 10, which is removed. A duplicate adds
                // nothing, so nothing is removed.
                if (favoritos.size() > 10) favoritos.remove(10);

                SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(context);

                // Rewrites every slot so keys match list positions. Slots past the end of the list
                // are removed, so no stale entries remain after a shift.
                for (int i = 0; i < 10; i++) {
                    if (i < favoritos.size()) {
                        preferencias.edit().putString("favorito_" + i, favoritos.get(i)).apply();
                    } else {
                        preferencias.edit().remove("favorito_" + i).apply();
                    }
                }
                Toast.makeText(context, R.string.texto_salvo_sucesso, Toast.LENGTH_SHORT).show();

                if(MainActivity.list!=null){
                    MainActivity.list.setAdapter(new MinhaListaListAdapter(context, Sistema.favoritos));
                }
                ad.dismiss();
            }
        });
        ad.setButton(AlertDialog.BUTTON_POSITIVE,context.getString(R.string.nao),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ad.dismiss();
            }
        });
        ad.show();

    }

    /**
     * location is the list index of the entry to drop and must be in range when the user confirms,
     * or remove throws IndexOutOfBoundsException. texto is used only for the message.
     */
    public static void deleteFavorito(final Context context, final int location, final String texto){

        final AlertDialog ad = new AlertDialog.Builder(context).create();

        String textoBd = "<b> "+texto+"</b>?";
        if (texto.length() > 20) textoBd = "<b> "+texto.substring(0, 20) + "...</b>?";

        ad.setTitle(context.getString(R.string.excluir_texto));
        ad.setMessage(Html.fromHtml(context.getString(R.string.deseja_excluir)+textoBd));
        ad.setButton(AlertDialog.BUTTON_NEGATIVE,context.getString(R.string.sim),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // An int argument selects List.remove(int), which removes by position rather than
                // by value.
                Sistema.favoritos.remove(location);

                SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(context);
                // This is the same full rewrite as in salvaFavoritos, so each later entry moves
                // down one key.
                for (int i = 0; i < 10; i++) {
                    if (i < Sistema.favoritos.size()) {
                        preferencias.edit().putString("favorito_" + i, Sistema.favoritos.get(i)).apply();
                    } else {
                        preferencias.edit().remove("favorito_" + i).apply();
                    }
                }

                Toast.makeText(context, R.string.texto_excluido_sucesso, Toast.LENGTH_SHORT).show();

                if(MainActivity.list!=null){
                    MainActivity.list.setAdapter(new MinhaListaListAdapter(context, Sistema.favoritos));
                }
                ad.dismiss();
            }
        });
        ad.setButton(AlertDialog.BUTTON_POSITIVE,context.getString(R.string.nao),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ad.dismiss();
            }
        });
        ad.show();
    }

}

/*
 * Robolectric tests for the main screen seed favorites in the default shared preferences, build
 * MainActivity, then check the rows shown, the text field and the long-press delete flow.
 * preferencias writes the data that onCreate loads, so it must run before the activity is built;
 * linhas and salvos read back what the screen shows and what is stored.
 */
package br.com.dranero.vozmulhergoogle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.ListView;
import android.widget.TextView;

import br.com.dranero.vozmulhergoogle.util.ClearableEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Writes each text under favorito_0, favorito_1 and so on, and commit writes synchronously, so
     * the activity started next sees the values. Called with no arguments it writes nothing and
     * just returns the preferences.
     */
    static SharedPreferences preferencias(String... textos) {
        SharedPreferences preferencias = PreferenceManager.getDefaultSharedPreferences(
                RuntimeEnvironment.getApplication());
        SharedPreferences.Editor editor = preferencias.edit();
        for (int i = 0; i < textos.length; i++) {
            editor.putString("favorito_" + i, textos[i]);
        }
        editor.commit();
        return preferencias;
    }

    static List<String> linhas(ListView list) {
        // Lets queued main-thread work run so the ListView lays out its child rows before they are
        // read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        List<String> linhas = new ArrayList<>();
        // Counts only rows laid out as child views, not every item in the adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            linhas.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return linhas;
    }

    static List<String> salvos(SharedPreferences preferencias) {
        List<String> salvos = new ArrayList<>();
        // Reads keys favorito_0 to favorito_9 only and skips missing ones, so gaps between indexes
        // do not matter but an eleventh entry would go unseen.
        for (int i = 0; i < 10; i++) {
            if (preferencias.contains("favorito_" + i)) {
                salvos.add(preferencias.getString("favorito_" + i, ""));
            }
        }
        return salvos;
    }

    @Test
    public void iniciaComOsFavoritosSalvosEOCampoDeTexto() {
        // The third, empty entry is stored, but the check below expects only two rows.
        preferencias("Bom dia", "Boa noite", "");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertTrue(activity.getApplication() instanceof VozApplication);
        assertEquals(List.of("Bom dia", "Boa noite"), linhas(MainActivity.list));
        ClearableEditText campo = activity.findViewById(R.id.texto);
        assertTrue(campo.isShown());
        assertTrue(campo.requestFocus());
        assertTrue(campo.isFocused());
    }

    @Test
    public void pressionarUmaLinhaPerguntaEExcluiSoComSim() {
        SharedPreferences preferencias = preferencias("um", "dois", "três");
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = MainActivity.list;
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(list.getChildAt(1).performLongClick());
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.excluir_texto), shadowOf(dialog).getTitle().toString());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("dois"));
        // The positive button leaves both the rows and the stored values unchanged.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(List.of("um", "dois", "três"), linhas(MainActivity.list));
        assertEquals(List.of("um", "dois", "três"), salvos(preferencias));

        assertTrue(list.getChildAt(1).performLongClick());
        // The negative button is the one that removes "dois" from the screen and from storage and
        // shows the success toast.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(List.of("um", "três"), linhas(MainActivity.list));
        assertEquals(List.of("um", "três"), salvos(preferencias));
        assertEquals(activity.getString(R.string.texto_excluido_sucesso), ShadowToast.getTextOfLatestToast());
    }
}

/*
 * Robolectric tests cover saving texts typed in the ClearableEditText as favorites, and its clear
 * icon. Each test seeds preferences through inicia, then drives the field with synthetic taps: a
 * tap at the left edge opens the save dialog, and a tap at the right edge clears the text. salva
 * chains typing, tapping, answering the dialog and idling the main looper, and the tests then
 * compare the rows, Sistema.favoritos and the stored keys.
 */
package br.com.dranero.vozmulhergoogle;

import static br.com.dranero.vozmulhergoogle.MainActivityTest.linhas;
import static br.com.dranero.vozmulhergoogle.MainActivityTest.preferencias;
import static br.com.dranero.vozmulhergoogle.MainActivityTest.salvos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import br.com.dranero.vozmulhergoogle.util.ClearableEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SalvarFavoritoTest {

    private MainActivity activity;
    private ClearableEditText campo;

    /**
     * Seeds the stored favorites before building the activity, since onCreate loads them.
     */
    private void inicia(String... textos) {
        preferencias(textos);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        campo = activity.findViewById(R.id.texto);
        assertTrue(campo.requestFocus());
    }

    /**
     * Sends a down and an up event at horizontal position x, halfway down the field; an x of 1
     * hits the left edge and getWidth() - 1 hits the right edge.
     */
    private void toca(float x) {
        long agora = SystemClock.uptimeMillis();
        float y = campo.getHeight() / 2f;
        campo.dispatchTouchEvent(MotionEvent.obtain(agora, agora, MotionEvent.ACTION_DOWN, x, y, 0));
        campo.dispatchTouchEvent(MotionEvent.obtain(agora, agora, MotionEvent.ACTION_UP, x, y, 0));
    }

    private AlertDialog salva(String texto, int botao) {
        campo.setText(texto);
        toca(1);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(botao).performClick();
        // Runs work posted to the main thread by the button click before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void salvaComSimNoTopoDaListaENadaComNao() {
        inicia();
        campo.setText("Olá, tudo bem com você hoje?");
        assertNotNull(campo.getCompoundDrawables()[0]);
        assertNotNull(campo.getCompoundDrawables()[2]);
        AlertDialog dialog = salva("Olá, tudo bem com você hoje?", AlertDialog.BUTTON_NEGATIVE);
        assertEquals(activity.getString(R.string.favorito), shadowOf(dialog).getTitle().toString());
        // The message keeps the first 20 characters of the text, "Olá, tudo bem com vo", followed
        // by "...".
        assertEquals("Deseja salvar Olá, tudo bem com vo... na sua lista?",
                shadowOf(dialog).getMessage().toString());
        assertEquals(List.of("Olá, tudo bem com você hoje?"), linhas(MainActivity.list));
        assertEquals(activity.getString(R.string.texto_salvo_sucesso), ShadowToast.getTextOfLatestToast());

        // Answering with the positive button saves nothing, and saving "Bom dia" twice with the
        // negative button leaves a single copy, at the top.
        salva("Outro", AlertDialog.BUTTON_POSITIVE);
        salva("Bom dia", AlertDialog.BUTTON_NEGATIVE);
        salva("Bom dia", AlertDialog.BUTTON_NEGATIVE);
        List<String> esperados = List.of("Bom dia", "Olá, tudo bem com você hoje?");
        assertEquals(esperados, linhas(MainActivity.list));
        assertEquals(esperados, salvos(preferencias()));
    }

    @Test
    public void comDezSalvosONovoEntraEOUltimoSai() {
        String[] dez = new String[10];
        for (int i = 0; i < 10; i++) {
            dez[i] = "texto " + i;
        }
        inicia(dez);
        AlertDialog dialog = salva("novo", AlertDialog.BUTTON_NEGATIVE);
        assertEquals(activity.getString(R.string.lista_cheia), shadowOf(dialog).getTitle().toString());

        List<String> esperados = new ArrayList<>(List.of(dez));
        esperados.add(0, "novo");
        // Expected result: the new text at index 0 and the last entry, "texto 9", dropped, so the
        // size stays ten.
        esperados.remove(10);
        List<String> naTela = new ArrayList<>();
        // Reads items from the adapter, not from child views, so every item counts even if not all
        // rows are laid out.
        for (int i = 0; i < MainActivity.list.getAdapter().getCount(); i++) {
            naTela.add((String) MainActivity.list.getAdapter().getItem(i));
        }
        assertEquals(esperados, naTela);
        assertEquals(esperados, Sistema.favoritos);
        assertEquals(esperados, salvos(preferencias()));
    }

    @Test
    public void iconeDeLimparEsvaziaOCampoEEscondeOsIcones() {
        inicia();
        // A one-element array lets the anonymous listener set a flag that the test reads
        // afterwards.
        final boolean[] limpou = {false};
        campo.setListener(new ClearableEditText.Listener() {
            @Override
            public void didClearText() {
                limpou[0] = true;
            }
        });
        campo.setText("Bom dia");
        toca(campo.getWidth() - 1);
        assertEquals("", campo.getText().toString());
        assertTrue(limpou[0]);
        assertNull(campo.getCompoundDrawables()[0]);
        assertNull(campo.getCompoundDrawables()[2]);

        // With the text empty, a tap at the left edge no longer opens a save dialog.
        toca(1);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}

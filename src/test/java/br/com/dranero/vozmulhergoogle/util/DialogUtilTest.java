/*
 * Robolectric tests for DialogUtil's dialogs use a MainActivity built fresh before each test.
 * dialogAlerta returns a dialog whose title, message and button texts depend on its type, and the
 * tests read them through the view ids of that layout. dialogWifiCofig shows its dialog itself, so
 * its test fetches the latest dialog and checks what each button does.
 */
package br.com.dranero.vozmulhergoogle.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.provider.Settings;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import br.com.dranero.vozmulhergoogle.MainActivity;
import br.com.dranero.vozmulhergoogle.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {

    private Activity activity;

    @Before
    public void setUp() {
        // Each test gets a freshly built activity to host the dialogs.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Reads the text of the TextView with the given id in the dialog's layout.
     */
    private static String texto(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static int visibilidade(Dialog dialog, int id) {
        return dialog.findViewById(id).getVisibility();
    }

    @Test
    public void dialogAlertaMostraTituloMensagemEBotoesDeCadaTipo() {
        // The message is given as HTML: the checks below expect the tags gone and "forte" covered
        // by one bold span.
        Dialog dialog = DialogUtil.dialogAlerta(activity, "Aviso", "Texto <b>forte</b>",
                DialogUtil.TIPO_ALERTA_INFORMATION);
        assertEquals("Aviso", texto(dialog, R.id.dialog_alerta_titulo));
        assertEquals("Texto forte", texto(dialog, R.id.dialog_alerta_mensagem));
        Spanned mensagem = (Spanned) ((TextView) dialog.findViewById(R.id.dialog_alerta_mensagem)).getText();
        StyleSpan[] negrito = mensagem.getSpans(0, mensagem.length(), StyleSpan.class);
        assertEquals(1, negrito.length);
        assertEquals(Typeface.BOLD, negrito[0].getStyle());
        assertEquals("forte", mensagem.subSequence(mensagem.getSpanStart(negrito[0]),
                mensagem.getSpanEnd(negrito[0])).toString());
        assertEquals("Ok", texto(dialog, R.id.dialog_alerta_btn_sim));
        // The information type shows only an "Ok" button, and the second button is hidden with
        // GONE.
        assertEquals(View.GONE, visibilidade(dialog, R.id.dialog_alerta_btn_nao));

        // An empty title hides the title view.
        dialog = DialogUtil.dialogAlerta(activity, "", "m", DialogUtil.TIPO_ALERTA_CONCEDER_PERMISSAO);
        assertEquals(View.GONE, visibilidade(dialog, R.id.dialog_alerta_titulo));
        assertEquals("Conceder Permissão", texto(dialog, R.id.dialog_alerta_btn_sim));
        assertEquals("Cancelar", texto(dialog, R.id.dialog_alerta_btn_nao));
        assertEquals(View.VISIBLE, visibilidade(dialog, R.id.dialog_alerta_btn_nao));

        // A non-empty title stays visible.
        dialog = DialogUtil.dialogAlerta(activity, "t", "m", DialogUtil.TIPO_ALERTA_ATUALIZAR_BANCO);
        assertEquals(View.VISIBLE, visibilidade(dialog, R.id.dialog_alerta_titulo));
        assertEquals("Assistir e Atualizar", texto(dialog, R.id.dialog_alerta_btn_sim));
        assertEquals("Cancelar", texto(dialog, R.id.dialog_alerta_btn_nao));
    }

    @Test
    public void dialogWifiCofigSimAbreConfiguracoesENaoSoFecha() {
        DialogUtil.dialogWifiCofig(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Sem conexão com a internet", texto(dialog, R.id.dialog_alerta_titulo));
        // The negative button closes the dialog without starting any activity.
        dialog.findViewById(R.id.dialog_alerta_btn_nao).performClick();
        assertFalse(dialog.isShowing());
        // getNextStartedActivity takes the next recorded intent off Robolectric's queue, so null
        // here means nothing was started.
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        DialogUtil.dialogWifiCofig(activity);
        dialog = ShadowDialog.getLatestDialog();
        // The positive button closes the dialog and starts an intent for the system Wi-Fi
        // settings.
        dialog.findViewById(R.id.dialog_alerta_btn_sim).performClick();
        assertFalse(dialog.isShowing());
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, intent.getAction());
    }
}

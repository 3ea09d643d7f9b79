/*
 * Builds alert dialogs from the dialog_alerta layout, with an HTML-formatted title and message and
 * button labels chosen by the type constant. dialogAlerta only prepares the dialog: it neither
 * shows it nor attaches click handlers. Callers therefore find the buttons by id, wire them and
 * call show, as dialogWifiCofig does for its question that opens Wi-Fi settings.
 */
package br.com.dranero.vozmulhergoogle.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import br.com.dranero.vozmulhergoogle.R;

public class DialogUtil {

    /**
     * TIPO_ALERTA_QUESTION keeps both buttons with the layout's own labels.
     */
    public final static int TIPO_ALERTA_QUESTION = 1;
    public final static int TIPO_ALERTA_INFORMATION = 2;
    public final static int TIPO_ALERTA_ATUALIZAR_BANCO = 3;
    public static final int TIPO_ALERTA_CONCEDER_PERMISSAO = 4;

    /**
     * titulo must not be null, since equalsIgnoreCase is called on it before any null check. An
     * empty title hides the title view.
     */
    public static Dialog dialogAlerta(final Context context, String titulo, String mensagem, int tipo) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_alerta);

        TextView tituloText = dialog.findViewById(R.id.dialog_alerta_titulo);
        TextView mensagemText = dialog.findViewById(R.id.dialog_alerta_mensagem);
        Button dlSim = dialog.findViewById(R.id.dialog_alerta_btn_sim);
        Button dlNao = dialog.findViewById(R.id.dialog_alerta_btn_nao);

        tituloText.setText(titulo);
        mensagemText.setText(mensagem);

        if(titulo.equalsIgnoreCase("")){
            tituloText.setVisibility(View.GONE);
        }
        // This check stands alone. The following if/else pair covers the update and information
        // types, and any other value keeps the layout labels.
        if(tipo == TIPO_ALERTA_CONCEDER_PERMISSAO){
            dlNao.setText("Cancelar");
            dlSim.setText("Conceder Permissão");
        }
        if(tipo ==TIPO_ALERTA_ATUALIZAR_BANCO){
            dlNao.setText("Cancelar");
            dlSim.setText("Assistir e Atualizar");
        }else
        if(tipo == TIPO_ALERTA_INFORMATION){
            dlSim.setText("Ok");
            dlNao.setVisibility(View.GONE);
        }

        // FROM_HTML_MODE_LEGACY exists from API 24 on, so older versions use the single-argument
        // fromHtml. If parsing throws, bold tags are stripped and plain text is shown.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tituloText.setText(Html.fromHtml(titulo, Html.FROM_HTML_MODE_LEGACY));
                mensagemText.setText(Html.fromHtml(mensagem, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tituloText.setText(Html.fromHtml(titulo));
                mensagemText.setText(Html.fromHtml(mensagem));
            }
        }catch (Exception e){
            if(titulo!=null)
                tituloText.setText(titulo.replaceAll("<b>","").replaceAll("</b>",""));
            if(mensagem!=null)
                mensagemText.setText(mensagem.replaceAll("<b>","").replaceAll("</b>",""));
        }

        // Copies the current window attributes, then widens the dialog to the full screen width
        // while its height follows the content.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);
        return dialog;
    }

    public static void dialogWifiCofig(final Context context){

        String titulo = "Sem conexão com a internet";
        String mensagem = "Para acessar essa opção é necessário conexão com a internet.</br>Deseja ativar a internet agora?";

        final Dialog dialog = dialogAlerta(context,titulo,mensagem,DialogUtil.TIPO_ALERTA_QUESTION);

        // Both buttons share this listener: sim opens Wi-Fi settings, and either button closes the
        // dialog.
        View.OnClickListener clickListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(v.getId()==R.id.dialog_alerta_btn_sim){
                    Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                    context.startActivity(intent);
                }
                dialog.cancel();
            }
        };

        Button dlSim = dialog.findViewById(R.id.dialog_alerta_btn_sim);
        Button dlNao = dialog.findViewById(R.id.dialog_alerta_btn_nao);

        dlSim.setOnClickListener(clickListener);
        dlNao.setOnClickListener(clickListener);

        // Applies the same full-width layout again before showing.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        dialog.getWindow().setAttributes(lp);

        dialog.show();

    }
}

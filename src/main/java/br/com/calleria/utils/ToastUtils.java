/*
 * Shows a short custom toast with a message and an icon. A single static Toast is kept, so each
 * call cancels the one still on screen before showing its own.
 */
package br.com.calleria.utils;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import br.com.calleria.instalador.R;

public class ToastUtils {
    private ToastUtils() {}

    private static Toast toast;

    public static void show(Context context, String mensagem, int idIcone) {
        LayoutInflater inflater = LayoutInflater.from(context);

        // Inflated with no parent because the toast's own window hosts the view.
        View layoutToast = inflater.inflate(R.layout.toast_custom, null);

        TextView texto = layoutToast.findViewById(R.id.toast_text);
        ImageView imagem = layoutToast.findViewById(R.id.toast_icon);

        texto.setText(mensagem);
        imagem.setImageResource(idIcone);

        // Only the error icon is tinted red; any other icon keeps its own colours.
        if(idIcone == R.drawable.ic_error) imagem.setColorFilter(Color.RED);

        if(toast != null) toast.cancel();

        toast = new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layoutToast);
        // Placed at the bottom centre and raised 200 pixels.
        toast.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 200);

        toast.show();
    }
}

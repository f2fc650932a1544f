package main.client.core.ui.card;

import android.content.Context;
import android.view.View;

public abstract class CardItem {

    public abstract int getType();

    public abstract void attach(View parent, Context context);

    public void setScanning(boolean scanning) {
    }

    public abstract void reset();
}

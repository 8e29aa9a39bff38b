package com.mikepenz.materialdrawer.model.b;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.StateSet;

public class a_2 {
    private c.b.c.a.a_2 a;

    public a_2(final c.b.c.a.a_2 style) {
        a = style;
    }

    public StateListDrawable a(Context ctx) {
        StateListDrawable stateImpl = new StateListDrawable();
        GradientDrawable normalDrawable = (GradientDrawable) androidx.appcompat.content.res.AppCompatResources.getDrawable(ctx, a.d());
        // The copy is mutated so that styling it leaves the normal drawable unchanged.
        GradientDrawable pressedDrawable = (GradientDrawable) normalDrawable.getConstantState().newDrawable().mutate();

        c.b.d.b.a_2.a(a.a(), ctx, normalDrawable);
        // Falls back to a() when no b() value is set.
        c.b.d.b.a_2.a(a.b() == null ? a.a() : a.b(), ctx, pressedDrawable);

        if (null != a.c()) {
            normalDrawable.setCornerRadius(a.c().a(ctx));
            pressedDrawable.setCornerRadius(a.c().a(ctx));
        }

        //Non focused states
        stateImpl.addState(new int[]{android.R.attr.state_pressed}, pressedDrawable);
        // The wildcard state must be added last: states match in order, so an earlier wildcard
        // would shadow the pressed state.
        stateImpl.addState(StateSet.WILD_CARD, normalDrawable);
        return stateImpl;
    }
}

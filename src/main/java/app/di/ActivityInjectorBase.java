package app.di;

import eg.b_2;

import ig.a_2;

/**
 * Declares no members of its own and only combines the listed interfaces.
 */
public abstract class ActivityInjectorBase implements b_2, a_2.a_3, ig.b_2.d_2, lg.a_2 {
}

/*
 * Builds a List by passing 52 getter results from w_2.c, in the order written, to t_2.n.
 */
package app.values;

import I8.w_2;

import k9.t_2;

import java.util.List;

public abstract class DeckFactory {

    /**
     * Each call evaluates all 52 getters again and calls t_2.n again; nothing is cached in this
     * class.
     */
    public static final List createDeck() {
        // Arguments are evaluated left to right, in the order listed; adding, removing or moving a
        // line changes the count or positions of the values passed to t_2.n.
        return t_2.n(
                w_2.c.f(),
                w_2.c.R(),
                w_2.c.H(),
                w_2.c.B(),
                w_2.c.g(),
                w_2.c.b(),
                w_2.c.w(),
                w_2.c.v(),
                w_2.c.N(),
                w_2.c.C(),
                w_2.c.t(),
                w_2.c.u(),
                w_2.c.s(),
                w_2.c.k(),
                w_2.c.O(),
                w_2.c.A(),
                w_2.c.Y(),
                w_2.c.Q(),
                w_2.c.S(),
                w_2.c.F(),
                w_2.c.d(),
                w_2.c.U(),
                w_2.c.E(),
                w_2.c.j(),
                w_2.c.y(),
                w_2.c.r(),
                w_2.c.x(),
                w_2.c.I(),
                w_2.c.K(),
                w_2.c.e(),
                w_2.c.m(),
                w_2.c.p(),
                w_2.c.G(),
                w_2.c.D(),
                w_2.c.L(),
                w_2.c.W(),
                w_2.c.M(),
                w_2.c.h(),
                w_2.c.V(),
                w_2.c.q(),
                w_2.c.i(),
                w_2.c.X(),
                w_2.c.T(),
                w_2.c.J(),
                w_2.c.o(),
                w_2.c.z(),
                w_2.c.c(),
                w_2.c.P(),
                w_2.c.l(),
                w_2.c.a0(),
                w_2.c.Z(),
                w_2.c.n()
        );
    }
}

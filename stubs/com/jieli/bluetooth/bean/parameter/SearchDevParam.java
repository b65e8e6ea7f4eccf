// Stand-in for the earbuds SDK's find-device parameter (com.jieli.bluetooth): op 1 rings, 0 stops.
package com.jieli.bluetooth.bean.parameter;

public class SearchDevParam {
    private final int op;
    private final int timeout;
    private final int way;
    private final int player;

    public SearchDevParam(int op, int timeout, int way, int player) {
        this.op = op;
        this.timeout = timeout;
        this.way = way;
        this.player = player;
    }

    public int getOp() {
        return op;
    }

    @Override
    public String toString() {
        return "SearchDevParam{op=" + op + ", timeout=" + timeout + ", way=" + way + ", player=" + player + "}";
    }
}

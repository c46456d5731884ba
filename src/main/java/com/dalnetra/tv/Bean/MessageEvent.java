/*
 * Carries an int tag and up to three id strings. It is not Serializable and has no no-argument
 * constructor, so any id a constructor leaves out stays null.
 */
package com.dalnetra.tv.Bean;

public class MessageEvent {
private int tag;
private String n_id;
private String in_id;
/**
 * Named with a capital K, so assignments to it omit this: the parameter k_id differs only in case
 * and does not shadow the field.
 */
private String K_id;

public String getK_id() {
    return K_id;
}

public void setK_id(String k_id) {
    K_id = k_id;
}

public String getIn_id() {
    return in_id;
}

public void setIn_id(String in_id) {
    this.in_id = in_id;
}

    public MessageEvent(int tag, String n_id) {

    this.tag = tag;
    this.n_id = n_id;
}

    public MessageEvent(int tag, String n_id, String in_id) {
        this.tag = tag;
        this.n_id = n_id;
        this.in_id = in_id;
    }

    public MessageEvent(int tag, String n_id, String in_id, String k_id) {
        this.tag = tag;
        this.n_id = n_id;
        this.in_id = in_id;
        K_id = k_id;
    }

    public int getTag() {
    return tag;
}

public void setTag(int tag) {
    this.tag = tag;
}

public String getN_id() {
    return n_id;
}

public void setN_id(String n_id) {
    this.n_id = n_id;
}
}

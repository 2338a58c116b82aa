/*
 * Holds what every request type shares: the request's TestNetEntity, one Gson for all replies, and
 * the reply fields a subclass fills in as it reads the reply. A subclass implements run, sets
 * netDate and the four envelope fields, then calls its listener, which reads them back from here.
 */
package com.visualing.kinsun.core.network.wrap;

import com.google.gson.Gson;
import com.visualing.kinsun.net.core.TestNetEntity;

import java.lang.reflect.Type;
import java.util.Date;

/**
 * A request and its reply. The public fields hold the server's reply envelope
 * {@code {"Success":..,"ErrorCode":..,"ErrorMsg":..,"Data":..}} once the reply has come.
 */
public abstract class AbstractNetRecevier {

    private static final Gson GSON = new Gson();

    /** Whether the server reported success. */
    public boolean Success;
    /** The server's message (an error text, or extra data on some calls). */
    public String ErrorMsg;
    /** The server's error code, or null. */
    public String ErrorCode;
    /** The reply data as text: a JSON string's value, otherwise the JSON text; null when absent. */
    public String Data;

    protected final TestNetEntity entity;
    protected Object obj;
    protected Date netDate;

    protected AbstractNetRecevier(TestNetEntity entity) {
        this.entity = entity;
    }

    /**
     * Sends the request.
     */
    public abstract void run();

    /**
     * @return the request description
     */
    public TestNetEntity getEntity() {
        return entity;
    }

    /**
     * @return the Gson the replies are read with
     */
    public Gson getGson() {
        return GSON;
    }

    /**
     * @return the object the caller attached to this request
     */
    public Object getObj() {
        return obj;
    }

    /**
     * @return the server's time from the reply's Date header, or the local time of the reply
     */
    public Date getNetDate() {
        // When no reply date was recorded, this returns the time of this call, a new Date each
        // time.
        return netDate != null ? netDate : new Date();
    }

    /**
     * Reads JSON as the entity's type. Throws Gson's exception on malformed JSON.
     *
     * @param json the JSON text
     * @return the object, or the text itself when the type is String or not set
     */
    @SuppressWarnings("unchecked")
    public <T> T fromType(String json) {
        Type type = entity == null ? null : entity.getType();
        // A null type or String hands the text back untouched; the caller's T decides the cast, so
        // a mismatched T fails where the result is assigned.
        if (type == null || type == String.class) {
            return (T) json;
        }
        return (T) getGson().fromJson(json, type);
    }
}

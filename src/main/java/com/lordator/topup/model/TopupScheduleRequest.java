/*
 * A request to schedule a top-up given by id, for a user, with a recurrence and a day. It is built
 * either all at once or empty and then filled through setters, and it exposes its fields to
 * analytics under a prefix.
 */
package com.lordator.topup.model;

public class TopupScheduleRequest implements Analyzable {
    private int topupId;
    private String userId;
    private Recurrence recurrence;
    private int day;

    public TopupScheduleRequest() {

    }

    public TopupScheduleRequest(int topupId, String userId, Recurrence recurrence, int day) {
        this.topupId = topupId;
        this.userId = userId;
        this.recurrence = recurrence;
        this.day = day;
    }

    @Override
    public Object[] asAnalyticsArray(final String prefix) {
        // Four prefixed pairs; the recurrence enum value is placed directly, and day and topupId
        // are boxed ints.
        return new Object[]{
                prefix + "topupId", topupId,
                prefix + "userId", userId,
                prefix + "recurrence", recurrence,
                prefix + "day", day
        };
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setRecurrence(Recurrence recurrence) {
        this.recurrence = recurrence;
    }

    public void setTopupId(int topupId) {
        this.topupId = topupId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}

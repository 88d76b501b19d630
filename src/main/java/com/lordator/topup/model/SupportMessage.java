/*
 * A message sent to support. The constructor sets the user id, text and email and stamps
 * creationDate with the current epoch milliseconds. The msisdn, name, phone and subject fields are
 * optional and filled through setters afterwards.
 */
package com.lordator.topup.model;

public class SupportMessage {
    private Long creationDate;
    private String email;
    private String message;
    private Long msisdn;
    private String name;
    private Long phone;
    /**
     * A plain int, so it is 0 until setSubject is called.
     */
    private int subject;
    private String userId;

    public SupportMessage(final String userId, final String message, final String email) {
        this.userId = userId;
        this.message = message;
        this.email = email;
        // Captured at construction, not when the message is sent, so a message built early keeps
        // that earlier time.
        creationDate = System.currentTimeMillis();
    }

    public Long getCreationDate() {
        return creationDate;
    }

    public String getEmail() {
        return email;
    }

    public String getMessage() {
        return message;
    }

    public Long getMsisdn() {
        return msisdn;
    }

    public String getName() {
        return name;
    }

    public Long getPhone() {
        return phone;
    }

    public int getSubject() {
        return subject;
    }

    public String getUserId() {
        return userId;
    }

    public void setMsisdn(Long msisdn) {
        this.msisdn = msisdn;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPhone(Long phone) {
        this.phone = phone;
    }

    public void setSubject(int subject) {
        this.subject = subject;
    }
}

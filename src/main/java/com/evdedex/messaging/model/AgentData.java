package com.evdedex.messaging.model;

/**
 * The agent of the conversation as the messaging UI shows them: first name (d), last name (e),
 * avatar URL (i), employee id (q), nickname (r) and agent id (s).
 */
public class AgentData {
    public String d;
    public String e;
    public String i;
    public String q;
    public String r;
    public String s;
}

package com.talrivel.shanda.entity;

/**
 * A payout account of an agent (accountType 1 WeChat, 2 Alipay), as SettlementAccountActivity
 * receives it.
 */
public class AgentAccountBean {

    private int id;
    private int agentId;
    private int accountType;
    private String account;

    public int getId() {
        return id;
    }

    public int getAgentId() {
        return agentId;
    }

    public int getAccountType() {
        return accountType;
    }

    public String getAccount() {
        return account;
    }
}

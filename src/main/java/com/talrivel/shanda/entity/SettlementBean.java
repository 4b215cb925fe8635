package com.talrivel.shanda.entity;

/**
 * One settlement of an agent: the amount, the account type (1 WeChat, 2 Alipay) and the status
 * (1 submitted, 2 paid out).
 */
public class SettlementBean {

    private int id;
    private int accountType;
    private double amount;
    private int status;
    private String createTime;

    public int getId() {
        return id;
    }

    public int getAccountType() {
        return accountType;
    }

    public double getAmount() {
        return amount;
    }

    public int getStatus() {
        return status;
    }

    public String getCreateTime() {
        return createTime;
    }
}

/*
 * Declares the name, int sex, flower id and name, words and phone that a join entry supplies.
 */
package cn.com.jalmevan.model;

public interface IJoinTwoModel {

    public String getJoinName();

    public int getJoinSex();


    public String getJoinFlowerId();

    public String getJoinFlowerName();


    public String getJoinWords();


    public String getJoinPhone();

}

/*
 * Outer class with no fields of its own; its static nested class pairs an example question with
 * its answer.
 */
package com.wd.aicht.bean;

public class ChatExamplesBean {
    public static class ItemBean {
        private String question;
        private String answer;

        public String getQuestion() { return question; }
        public void setQuestion(String question) { this.question = question; }
        public String getAnswer() { return answer; }
        public void setAnswer(String answer) { this.answer = answer; }
    }
}

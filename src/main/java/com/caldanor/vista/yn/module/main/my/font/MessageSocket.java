package com.caldanor.vista.yn.module.main.my.font;

/**
 * An EventBus event: a code in id and up to three texts. Codes in use: 113 (a notice was read),
 * 119 (city chosen: content1 name, content2 code), 666 and 1111 (show the services tab), 777
 * (open the messages).
 */
public class MessageSocket {

    public int id;
    public String content1;
    public String content2;
    public String content3;

    public MessageSocket(int id, String content1, String content2, String content3) {
        this.id = id;
        this.content1 = content1;
        this.content2 = content2;
        this.content3 = content3;
    }
}

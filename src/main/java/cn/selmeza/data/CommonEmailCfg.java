/*
 * Mail settings for sendEmail; copyTos fills the CC list and noMailTips the no-app toast.
 */
package cn.selmeza.data;

// 邮件配置, 由sendEmail的JSON解析而来
public class CommonEmailCfg {
    public String address;
    public String[] copyTos; // 抄送
    public String subject;
    public String text;
    public String noMailTips; // 没有邮件应用时的提示
    public String chooseTitle;
}

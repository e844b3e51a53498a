/*
 * Share settings: text is what gets shared, and title heads the app chooser.
 */
package cn.selmeza.data;

// 分享配置, 由shareLink的JSON解析而来
public class CommonShareLinkCfg {
    public String text;
    public String title;
}

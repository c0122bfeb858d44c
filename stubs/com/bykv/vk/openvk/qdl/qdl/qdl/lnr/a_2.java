// Stand-in: a renamed ad SDK media source (com.bykv.vk.openvk.qdl.qdl.qdl.lnr.a_2); nothing serves it
// and no member of it is called.
package com.bykv.vk.openvk.qdl.qdl.qdl.lnr;

public class a_2 {}

/*
 * Records the ping result for one candidate IP in the owning IPRouterTask's shared ipLatencyMap
 * and pendingIps. The callback that brings pendingIps to expectedCount picks the lowest recorded
 * latency. That IP is stored for the owner's domain and also written as the host of the stored
 * config URL. When no IP qualifies, the domain's stored IP is removed instead.
 */
package com.garlevel.base.iprouter.task;

import android.content.Context;

import com.garlevel.base.ConfigConstants;
import com.garlevel.base.iprouter.IPRouterHelper;
import com.garlevel.base.iprouter.IPRouterInfo;
import com.garlevel.base.iprouter.IPRouterManager;
import com.garlevel.base.util.LogUtil;

class FastestIpTestTask extends IPTestTask {
	final IPRouterTask owner;
	final int expectedCount;

	FastestIpTestTask(IPRouterTask owner, Context context, String domain, String ip, int expectedCount) {
		super(context, domain, ip);
		this.owner = owner;
		this.expectedCount = expectedCount;
	}

	@Override
	public void onPingResult(String ip, long latency) {
		super.onPingResult(ip, latency);
		// Latencies over 3000 ms still count toward expectedCount but never become candidates.
		if (latency <= 3000) {
			owner.ipLatencyMap.put(ip, latency);
		}
		owner.pendingIps.add(ip);
		LogUtil.logDebug("TAG", "----" + ip + "--" + latency);
		// With expectedCount 3, the third result to arrive runs the selection.
		if (owner.pendingIps.size() == expectedCount) {
			// min starts at the configured maximum latency, so only a strictly lower latency can
			// win; if none does, fastestIp stays empty.
			long min = IPRouterHelper.getInstance().getMaxLatency();
			String fastestIp = "";
			for (String s : owner.ipLatencyMap.keySet()) {
				long latencyValue = owner.ipLatencyMap.get(s);
				if (latencyValue < min) {
					min = latencyValue;
					fastestIp = s;
				}
			}

			// An IP is stored only when one was chosen within 3000 ms.
			if (min <= 3000 && !fastestIp.isEmpty()) {
				IPRouterInfo.getInstance(owner.context).setIp(owner.domain, fastestIp);
				IPRouterManager.getInstance(owner.context).refresh();

				// replace the host of the stored URL with the fastest IP
				String url = ConfigConstants.getStoredConfig();
				if (url.indexOf("/") != -1) {
					String scheme = url.substring(0, url.indexOf("/"));

					if (url.indexOf("/") != -1) {
						String hostAndPath = url.substring(url.indexOf("//") + 2);
						url = hostAndPath.substring(hostAndPath.indexOf("/") + 1);
					}
					url = scheme + "//" + fastestIp + "/" + url;
				}
				ConfigConstants.setStoredConfig(url);
			} else {
				IPRouterInfo.getInstance(owner.context).removeIp(owner.domain);
			}
			LogUtil.logDebug("TAG", "======-----" + fastestIp + "--" + owner.domain);
		}
	}
}

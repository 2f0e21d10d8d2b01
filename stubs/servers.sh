#!/bin/bash
# Installs (when missing) and starts the test servers on loopback, from Debian's packages: rpcbind
# with nfs-ganesha, exporting two folders (one to 127.0.0.1 only, one to everyone), and Samba's
# smbd with two guest shares. Safe to run twice. Run as root.
set -e
DIR=/tmp/miscutils-servers
PKGS="nfs-common rpcbind nfs-ganesha nfs-ganesha-vfs samba smbclient"
if ! dpkg -s $PKGS >/dev/null 2>&1; then
    apt-get update
    DEBIAN_FRONTEND=noninteractive apt-get install -y $PKGS
fi
mkdir -p $DIR/nfs/local $DIR/nfs/all $DIR/smb/alpha $DIR/smb/beta $DIR/samba/{lock,state,cache,private,pid}

cat > $DIR/ganesha.conf <<CONF
NFS_CORE_PARAM { Protocols = 3, 4; }
EXPORT { Export_Id = 1; Path = $DIR/nfs/local; Pseudo = /local; Access_Type = RW; Squash = None;
         FSAL { Name = VFS; } CLIENT { Clients = 127.0.0.1; Access_Type = RW; } }
EXPORT { Export_Id = 2; Path = $DIR/nfs/all; Pseudo = /all; Access_Type = RW; Squash = None;
         FSAL { Name = VFS; } }
CONF
cat > $DIR/smb.conf <<CONF
[global]
interfaces = lo
bind interfaces only = yes
map to guest = Bad User
server role = standalone server
load printers = no
lock directory = $DIR/samba/lock
state directory = $DIR/samba/state
cache directory = $DIR/samba/cache
private dir = $DIR/samba/private
pid directory = $DIR/samba/pid
[alpha]
path = $DIR/smb/alpha
guest ok = yes
[beta]
path = $DIR/smb/beta
guest ok = yes
CONF

# A server that is not running (or still shutting down at the last look) is started again.
for i in $(seq 30); do
    pgrep -x rpcbind >/dev/null || rpcbind -w
    pgrep -f "^ganesha.nfsd -f $DIR" >/dev/null || ganesha.nfsd -f $DIR/ganesha.conf -L $DIR/ganesha.log -p $DIR/ganesha.pid
    pgrep -f "^smbd -D -s $DIR" >/dev/null || smbd -D -s $DIR/smb.conf
    showmount -e 127.0.0.1 >/dev/null 2>&1 && rpcclient -U% 127.0.0.1 -c 'netshareenumall 2' >/dev/null 2>&1 && exit 0
    sleep 1
done
echo "servers did not come up; see $DIR/ganesha.log" >&2
exit 1
